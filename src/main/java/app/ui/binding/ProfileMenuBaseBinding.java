/*
 * Keeps eighteen views of one screen as public final fields, assigned once from the protected
 * constructor in parameter order. They are an HBButton, three ConstraintLayouts, three ImageViews,
 * a LinearLayout, a SimpleDraweeView and nine TextViews. No method here reads or changes them, so
 * the class is a fixed set of references that a subclass fills and other code reads by field name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.HBButton;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views ProfileMenuBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ProfileMenuBaseBinding extends ViewDataBinding {
    @NonNull
    public final HBButton hbButton;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final ConstraintLayout constraintLayout3;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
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
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;

    /**
     * The nine TextView parameters share one type, as do the three ImageViews and the three
     * ConstraintLayouts. Only the argument order in the subclass therefore decides which view
     * lands in textView and which in textView9. Passing two TextViews in swapped order compiles
     * and exchanges their fields without any error.
     */
    protected ProfileMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton hbButton
        , ConstraintLayout constraintLayout
        , ConstraintLayout constraintLayout2
        , ConstraintLayout constraintLayout3
        , ImageView imageView
        , ImageView imageView2
        , ImageView imageView3
        , LinearLayout linearLayout
        , SimpleDraweeView simpleDraweeView
        , TextView textView
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7
        , TextView textView8
        , TextView textView9) {
        // The parent is built first with the component, root and local field count; the eighteen
        // assignments after it only copy references.
        super(_bindingComponent, _root, _localFieldCount);
        this.hbButton = hbButton;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout = linearLayout;
        this.simpleDraweeView = simpleDraweeView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }
}
