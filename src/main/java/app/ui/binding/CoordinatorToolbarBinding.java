/*
 * Holds a CoordinatorLayout and a toolbar view as public final fields, assigned after
 * ViewDataBinding's setup from the arguments a concrete subclass passes in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class CoordinatorToolbarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final com.brisadex.brisadex.common.view.AccessibleCenteredToolbar toolbar;

    protected CoordinatorToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, com.brisadex.brisadex.common.view.AccessibleCenteredToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }
}
