/*
 * Holds the views of a product tile as public final fields: title, subtitle, price and label text,
 * a drawee image, a divider and a background view. A concrete subclass fills them through the
 * constructor after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ProductTileBinding3 extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final View background;
    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments go title, subtitle, divider, background, image, price, label; subclasses must
     * match this order, not the field order.
     */
    protected ProductTileBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView title,
            TextView subtitle, View divider, View background, com.facebook.drawee.view.SimpleDraweeView image, TextView price, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = title;
        this.subtitleText = subtitle;
        this.divider = divider;
        this.background = background;
        this.imageView = image;
        this.priceText = price;
        this.labelText = label;
    }
}
