/*
 * Abstract binding that keeps a coordinator layout, an accessible centered toolbar and a title
 * text view, stored after the base class setup. FrameToolbarBinding supplies all three by casting
 * slots of its mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.AccessibleCenteredToolbar;

public abstract class CoordinatorToolbarBinding3 extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final AccessibleCenteredToolbar toolbar;
    public final TextView title;
    protected CoordinatorToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                         CoordinatorLayout coordinator, AccessibleCenteredToolbar toolbar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.title = title;
    }
}
