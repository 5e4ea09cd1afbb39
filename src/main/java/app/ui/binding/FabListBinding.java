/*
 * Declares a list screen's views: a floating action button, a loading view and a recycler view,
 * for a subclass to find and pass in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FabListBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final com.brisadex.brisadex.common.view.LoadingFallbackView loadingView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * The three arguments have different types, so the compiler rejects a reordered call; each
     * view lands in a final field.
     */
    protected FabListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , com.brisadex.brisadex.common.view.LoadingFallbackView loadingView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }
}
