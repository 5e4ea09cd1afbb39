/*
 * Keeps a container, an image and two price texts as final fields, so an item card can be filled
 * without view lookups. The protected constructor passes the component, root and field count to
 * ViewDataBinding and stores each view in argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views ItemCardBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class AvatarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SimpleDraweeView cartContentImageView;
    @NonNull
    public final TextView priceInfoText;
    @NonNull
    public final TextView priceText;

    /**
     * priceInfoText and priceText are both TextViews, so swapping them by position still compiles.
     */
    protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , SimpleDraweeView cartContentImageView
        , TextView priceInfoText
        , TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.cartContentImageView = cartContentImageView;
        this.priceInfoText = priceInfoText;
        this.priceText = priceText;
    }
}
