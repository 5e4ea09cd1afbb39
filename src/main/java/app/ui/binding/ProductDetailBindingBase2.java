/*
 * Exposes eight views of one layout as public final fields: an image, a LinearLayout, five
 * TextViews and a plain View. A subclass constructor fills them once, in parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views ProductDetailBinding6 hands over, as public final fields in the order of its constructor.
 */
public abstract class ProductDetailBindingBase2 extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    /**
     * This holds whatever LinearLayout the subclass passes in. Whether that is the layout's root
     * depends on the caller, and getRoot() remains the way to reach the actual root.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    /**
     * This is typed as a plain View, so only generic View calls are available on it.
     */
    @NonNull
    public final View view;

    /**
     * The five TextView parameters are told apart only by position. A swapped pair compiles and
     * routes text to the wrong view.
     */
    protected ProductDetailBindingBase2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , LinearLayout rootLayout
        , TextView textView
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.view = view;
    }
}
