/*
 * Keeps a LoadingFallbackView and a RecyclerView as final fields, set once by a subclass through
 * the protected constructor in that order.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.common.view.LoadingFallbackView;

/**
 * The views ProductListBinding2 hands over, as public final fields in the order of its constructor.
 */
public abstract class RecyclerListBindingBase extends ViewDataBinding {
    @NonNull
    public final LoadingFallbackView loadingFallbackView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The parent receives the component, root and local field count before either view is stored.
     * Both arguments are stored as given, with no null check.
     */
    protected RecyclerListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingFallbackView loadingFallbackView
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingFallbackView = loadingFallbackView;
        this.recyclerView = recyclerView;
    }
}
