/*
 * Holds a RecyclerView and the binding of an included loading overlay as public final fields, set
 * by the constructor from a subclass's arguments after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RecyclerOverlayBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ProgressBindingBase loadingOverlay;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The RecyclerView comes before the overlay binding in the argument list, the reverse of the
     * field order.
     */
    protected RecyclerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView recyclerView, ProgressBindingBase loadingOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.loadingOverlay = loadingOverlay;
    }
}
