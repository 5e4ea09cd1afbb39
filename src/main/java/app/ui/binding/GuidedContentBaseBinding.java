/*
 * Holds the views of a delivery parcel block and exposes them twice: as public final fields set
 * once by the constructor, and through getters named after the layout's ids. A subclass finds the
 * views and passes them in; the getters only return those same references, so both routes always
 * reach the same objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * The views GuidedContentBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class GuidedContentBaseBinding extends ViewDataBinding {
    @NonNull
    public final View view;
    @NonNull
    public final Group group;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final View view2;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View view3;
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

    /**
     * Stores each argument in the field of the same position, so a subclass must pass the views in
     * this exact order; two views of one type swapped here would land in the wrong fields without
     * any error.
     */
    protected GuidedContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View view
        , Group group
        , Guideline guideline
        , ImageView imageView
        , ImageView imageView2
        , ImageView imageView3
        , ImageView imageView4
        , ImageView imageView5
        , View view2
        , ConstraintLayout rootLayout
        , View view3
        , TextView textView
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view = view;
        this.group = group;
        this.guideline = guideline;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.view2 = view2;
        this.rootLayout = rootLayout;
        this.view3 = view3;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    /** The names OrderDetailAdapter's delivery parcel reads: the layout's original ids, which the fields above follow in alphabetical order. */
    public View getBoxTriangleDelivery() { return view; }
    public Group getGroupDeliveryStatus() { return group; }
    /**
     * The five step icons map in order: getIvDeliveryStep1 returns imageView, getIvDeliveryStep3
     * returns imageView3, and so on up to imageView5.
     */
    public ImageView getIvDeliveryStep1() { return imageView; }
    public ImageView getIvDeliveryStep2() { return imageView2; }
    public ImageView getIvDeliveryStep3() { return imageView3; }
    public ImageView getIvDeliveryStep4() { return imageView4; }
    public ImageView getIvDeliveryStep5() { return imageView5; }
    /**
     * Returns the rootLayout field, which is whichever ConstraintLayout the subclass passed in
     * that position.
     */
    public ConstraintLayout getParent() { return rootLayout; }
    /**
     * The five text getters follow the same order, from textView for the status up to textView5
     * for tracking; view2, view3 and textView6 have no named getter and are reached only through
     * their fields.
     */
    public TextView getTvDeliveryStatus() { return textView; }
    public TextView getTvDeliveryStatusInfo() { return textView2; }
    public TextView getTvParcelNumber() { return textView3; }
    public TextView getTvReroute() { return textView4; }
    public TextView getTvTracking() { return textView5; }
}
