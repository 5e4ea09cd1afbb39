/*
 * Abstract holder for an action button, an icon ImageView, and title and subtitle texts, which
 * subclasses resolve and pass in once. The final fields keep these references for the life of the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.HBButton;

public abstract class ImageHeaderBinding extends ViewDataBinding {
    // Views
    public final HBButton actionButton;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The title is passed before the subtitle, the reverse of the field order.
     */
    protected ImageHeaderBinding(Object component, View root, int layoutId, HBButton actionButton, ImageView iconView, TextView titleView,
            TextView subtitleView) {
        super(component, root, layoutId);

        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
