/*
 * Abstract binding for a card with an action button, a constraint container, a drawee image view
 * and a title text view. The constructor stores each one after the base class setup.
 * ImageCardBinding4 has the same shape, but a reference of one type cannot stand for the other.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brisadex.brisadex.common.view.HBButton;

public abstract class ProductCardBinding extends ViewDataBinding {
    public final HBButton actionButton;
    public final ConstraintLayout container;
    public final SimpleDraweeView image;
    public final TextView title;
    protected ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 HBButton actionButton, ConstraintLayout container, SimpleDraweeView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.image = image;
        this.title = title;
    }
}
