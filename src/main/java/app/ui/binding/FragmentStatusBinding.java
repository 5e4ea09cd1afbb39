package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views RecyclerLoadingBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class FragmentStatusBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBindingBase loadingOverlay;

    protected FragmentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , ProgressBindingBase loadingOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingOverlay = loadingOverlay;
    }
}
