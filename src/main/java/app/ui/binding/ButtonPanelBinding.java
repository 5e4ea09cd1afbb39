/*
 * Abstract holder for a panel's views: an action button, content and footer ConstraintLayouts, a
 * close button, and title and subtitle texts. Subclasses resolve these views and pass them in
 * once; the fields are final afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.HBButton;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    // Views
    public final HBButton actionButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ImageButton closeButton;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * titleView comes before subtitleView here, the reverse of the field order, so callers must
     * pass the views in this parameter order.
     */
    protected ButtonPanelBinding(Object component, View root, int layoutId, HBButton actionButton, ConstraintLayout contentLayout,
            ConstraintLayout footerLayout, ImageButton closeButton, TextView titleView, TextView subtitleView) {
        super(component, root, layoutId);

        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.closeButton = closeButton;

        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
