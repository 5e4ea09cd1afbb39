/*
 * Abstract binding that exposes a CoordinatorLayout and an AccessibleCenteredToolbar as public
 * final fields. A subclass constructor hands both in once, together with the local field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.AccessibleCenteredToolbar;

public abstract class ToolbarBinding extends ViewDataBinding {
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final AccessibleCenteredToolbar toolbar;

    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , AccessibleCenteredToolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }

}
