/*
 * Exposes a CoordinatorLayout and an AccessibleCenteredToolbar as public final fields. The
 * protected constructor stores them once, after ViewDataBinding receives the component, root and
 * local field count. A subclass passes the layout first, then the toolbar.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.AccessibleCenteredToolbar;

/**
 * The views ToolbarLayoutBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class CoordinatorToolbarBinding2 extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout fallbackLayout;
    @NonNull
    public final AccessibleCenteredToolbar toolbar;

    protected CoordinatorToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout fallbackLayout
        , AccessibleCenteredToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fallbackLayout = fallbackLayout;
        this.toolbar = toolbar;
    }
}
