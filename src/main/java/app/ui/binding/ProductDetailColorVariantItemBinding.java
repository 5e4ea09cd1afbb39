/*
 * Exposes five views of a colour-variant item as public final fields: an image, a container, a
 * title, a subtitle and a plain View. A subclass constructor sets them once, in order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of product_detail_color_variant_item, in the order ImageTextBindingImpl hands them over.
 */
public abstract class ProductDetailColorVariantItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View view;

    /**
     * titleText and subtitleText are both TextViews, so their order alone decides which shows the
     * title.
     */
    protected ProductDetailColorVariantItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , LinearLayout container
        , TextView titleText
        , TextView subtitleText
        , View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.view = view;
    }
}
