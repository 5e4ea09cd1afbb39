/*
 * Abstract binding that keeps an action button, a constraint container, a drawee image view and a
 * title text view, copying each into a final field after the base class setup. It has the same
 * fields and constructor order as ProductCardBinding, though neither type extends the other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brisadex.brisadex.common.view.HBButton;

public abstract class ImageCardBinding4 extends ViewDataBinding {
    public final HBButton actionButton;
    public final ConstraintLayout container;
    public final SimpleDraweeView image;
    public final TextView title;

    protected ImageCardBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                                HBButton actionButton, ConstraintLayout container, SimpleDraweeView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.image = image;
        this.title = title;
    }
}
