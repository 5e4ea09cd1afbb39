/*
 * Exposes the views of one order product row as final fields filled once by a concrete subclass: a
 * Fresco SimpleDraweeView image, three text views and a re-order button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One product of a parcel in the order history: image, name, size, price and the re-order button.
 */
public abstract class OrderProductBinding extends ViewDataBinding {
    /**
     * A Fresco SimpleDraweeView, so the image is loaded by setting a URI on it rather than a
     * bitmap.
     */
    @NonNull
    public final SimpleDraweeView productImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final Button reOrderButton;

    protected OrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView productImage
        , TextView nameText
        , TextView sizeText
        , TextView priceText
        , Button reOrderButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productImage = productImage;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.priceText = priceText;
        this.reOrderButton = reOrderButton;
    }
}
