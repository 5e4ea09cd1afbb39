/*
 * Holds the views of a card as public final fields: an image, an icon, title, subtitle, price and
 * badge text, a divider, a content LinearLayout, and footer and container ConstraintLayouts. A
 * concrete subclass passes each view to the constructor, which stores them after ViewDataBinding's
 * own setup; nothing here reads or changes them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ImageFooterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    @NonNull
    public final TextView priceText;

    /**
     * Parameters run container, icon, content layout, footer, image, then the four texts and the
     * divider, unlike the field order; subclasses must use this order.
     */
    protected ImageFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout container, ImageView icon, LinearLayout contentLayout,
            androidx.constraintlayout.widget.ConstraintLayout footer, com.facebook.drawee.view.SimpleDraweeView image, TextView title, TextView subtitle,
            TextView price, TextView badge, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.footer = footer;
        this.imageView = image;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.priceText = price;
        this.badgeText = badge;
        this.divider = divider;
    }
}
