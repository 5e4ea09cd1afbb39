/*
 * Holds final references to a loading view and a RecyclerView. They are set once by the protected
 * constructor, right after ViewDataBinding is built with the root and the observable field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerScreenBindingBase extends ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.LoadingFallbackView loadingView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

        protected RecyclerScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.brisadex.brisadex.common.view.LoadingFallbackView loadingView
            , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            // The two views are stored in the order the subclass passes them, loading view first.
            this.loadingView = loadingView;
            this.recyclerView = recyclerView;

        }
}
