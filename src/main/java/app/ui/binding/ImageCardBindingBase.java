/*
 * Holds the five views a subclass passes in: a HBButton, the ConstraintLayout, an image and two
 * texts, each stored once as a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.HBButton;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views ImageCardBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ImageCardBindingBase extends ViewDataBinding {
    @NonNull
    public final HBButton hbButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;

    /**
     * Fields and parameters both run in alphabetical order of the field names, so a subclass must
     * pass textView before textView2; swapping the two TextViews would compile and fill the wrong
     * fields.
     */
    protected ImageCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton hbButton
        , ConstraintLayout rootLayout
        , SimpleDraweeView simpleDraweeView
        , TextView textView
        , TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hbButton = hbButton;
        this.rootLayout = rootLayout;
        this.simpleDraweeView = simpleDraweeView;
        this.textView = textView;
        this.textView2 = textView2;
    }
}
