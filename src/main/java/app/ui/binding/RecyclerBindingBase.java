/*
 * Holds a final reference to a RecyclerView, set once by the protected constructor after
 * ViewDataBinding is built with the root and the observable field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

        protected RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.recyclerView = recyclerView;

        }
}
