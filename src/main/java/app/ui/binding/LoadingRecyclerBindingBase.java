/*
 * Holds final references to a loading view and a RecyclerView. They are assigned once, after
 * ViewDataBinding is built with the root and the observable field count the subclass supplies.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingRecyclerBindingBase extends ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.LoadingFallbackView loadingView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

        protected LoadingRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.brisadex.brisadex.common.view.LoadingFallbackView loadingView
            , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
            // The superclass call has to precede the field assignments.
            super(_bindingComponent, _root, _localFieldCount);
            this.loadingView = loadingView;
            this.recyclerView = recyclerView;

        }
}
