/*
 * Abstract holder for the similar products screen. After the base ViewDataBinding constructor
 * runs, the constructor stores the LoadingFallbackView and the RecyclerView, and a subclass must
 * pass them in that order.
 */
package app.ui.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.common.view.LoadingFallbackView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the similar products screen (fragment_similar_product_list) that SimilarProductsFragment reads.
 */
public abstract class SimilarProductsBinding extends ViewDataBinding {
    @NonNull
    public final LoadingFallbackView loadingFallbackView;
    @NonNull
    public final RecyclerView recyclerView;

    protected SimilarProductsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingFallbackView loadingFallbackView
        , RecyclerView recyclerView) {
        // The base constructor must come first, before the final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingFallbackView = loadingFallbackView;
        this.recyclerView = recyclerView;
    }
}
