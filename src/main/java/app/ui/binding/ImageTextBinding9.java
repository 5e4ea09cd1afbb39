/*
 * Abstract binding that holds a SimpleDraweeView, a LinearLayout container and title, subtitle and
 * value TextViews, each set once by a subclass through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ImageTextBinding9 extends ViewDataBinding {
    // views
    public final SimpleDraweeView imageView;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    /**
     * The three TextView parameters share a type, so passing them out of order compiles and puts
     * text in the wrong place.
     */
    protected ImageTextBinding9(Object bindingComponent, View root, int localFieldCount
        , SimpleDraweeView imageView
        , LinearLayout container
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

}
