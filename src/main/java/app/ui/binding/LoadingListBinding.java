/*
 * Exposes a list layout's fallback view and its RecyclerView as final fields that a concrete
 * subclass fills from its mapped slots, so a screen reaches both without lookups.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.common.view.LoadingFallbackView;

/**
 * The views ListLoadingBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class LoadingListBinding extends ViewDataBinding {
    /**
     * Typed to the project's LoadingFallbackView so its own methods can be called without a cast.
     */
    @NonNull
    public final LoadingFallbackView loadingView;
    @NonNull
    public final RecyclerView recyclerView;

    protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingFallbackView loadingView
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }
}
