/*
 * Holds six views a subclass passes in: two ConstraintLayouts, three images and one text, each
 * stored once as a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views ImageGridBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ImageGridBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * This is the second argument, set apart from the _root view that goes to ViewDataBinding.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @NonNull
    public final SimpleDraweeView simpleDraweeView2;
    @NonNull
    public final SimpleDraweeView simpleDraweeView3;
    @NonNull
    public final TextView textView;

    /**
     * Arguments are taken in the fields' alphabetical order; the images and the layouts share
     * types, so passing two of them swapped compiles and puts the views in the wrong fields.
     */
    protected ImageGridBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintLayout
        , ConstraintLayout rootLayout
        , SimpleDraweeView simpleDraweeView
        , SimpleDraweeView simpleDraweeView2
        , SimpleDraweeView simpleDraweeView3
        , TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.rootLayout = rootLayout;
        this.simpleDraweeView = simpleDraweeView;
        this.simpleDraweeView2 = simpleDraweeView2;
        this.simpleDraweeView3 = simpleDraweeView3;
        this.textView = textView;
    }
}
