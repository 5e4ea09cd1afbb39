/*
 * Gives the store locator screen typed access to its coordinator and toolbar. A subclass resolves
 * both views and passes them to this constructor, which hands the root and field count to
 * ViewDataBinding before it stores the views. The fields are final, so they are fixed for the life
 * of the binding.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.AccessibleCenteredToolbar;

/**
 * The store locator screen: the coordinator its fragments go into and the toolbar above them.
 */
public abstract class StoreLocatorBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final AccessibleCenteredToolbar toolbar;

    protected StoreLocatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinator
        , AccessibleCenteredToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }
}
