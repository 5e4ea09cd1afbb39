/*
 * Holds eighteen views of a product row as public final fields, set once by a subclass
 * constructor. Eleven getters give callers names for some of these views, and each getter returns
 * a field with a different name. For example, getTvProductSize returns the TextView field
 * closeButton. Trace a view by its getter rather than by its field name. Seven fields have no
 * getter: descriptionContainer, constraintLayout, additionalInfoHeaderText, actionBar,
 * descriptionDivider, textView2 and genderLabel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views ProductDetailBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ProductDetailBindingBase extends ViewDataBinding {
    /**
     * The declared types differ from what the names suggest: this one is a Barrier, rightGuideline
     * is a plain View, and additionalInfoHeaderText is a Guideline. Callers get only the methods
     * of the declared type.
     */
    @NonNull
    public final Barrier descriptionContainer;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final View rightGuideline;
    @NonNull
    public final Guideline additionalInfoHeaderText;
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @NonNull
    public final View actionBar;
    @NonNull
    public final LinearLayout descriptionDivider;
    @NonNull
    public final RelativeLayout leftGuideline;
    @NonNull
    public final RelativeLayout detailsDivider;
    @NonNull
    public final TextView colorName;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView cakePoppinsSemibold9;
    @NonNull
    public final TextView cakePoppinsSemibold20;
    @NonNull
    public final TextView cakePoppinsSemibold28;
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView genderLabel;

    /**
     * Eighteen positional parameters, several sharing a type (nine TextViews, two RelativeLayouts
     * and two plain Views), so order alone decides which view each getter later returns.
     */
    protected ProductDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier descriptionContainer
        , ConstraintLayout constraintLayout
        , View rightGuideline
        , Guideline additionalInfoHeaderText
        , SimpleDraweeView simpleDraweeView
        , View actionBar
        , LinearLayout descriptionDivider
        , RelativeLayout leftGuideline
        , RelativeLayout detailsDivider
        , TextView colorName
        , TextView textView
        , TextView cakePoppinsSemibold9
        , TextView cakePoppinsSemibold20
        , TextView cakePoppinsSemibold28
        , TextView closeButton
        , TextView price
        , TextView textView2
        , TextView genderLabel) {
        // The base is built first, and every field is then assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionContainer = descriptionContainer;
        this.constraintLayout = constraintLayout;
        this.rightGuideline = rightGuideline;
        this.additionalInfoHeaderText = additionalInfoHeaderText;
        this.simpleDraweeView = simpleDraweeView;
        this.actionBar = actionBar;
        this.descriptionDivider = descriptionDivider;
        this.leftGuideline = leftGuideline;
        this.detailsDivider = detailsDivider;
        this.colorName = colorName;
        this.textView = textView;
        this.cakePoppinsSemibold9 = cakePoppinsSemibold9;
        this.cakePoppinsSemibold20 = cakePoppinsSemibold20;
        this.cakePoppinsSemibold28 = cakePoppinsSemibold28;
        this.closeButton = closeButton;
        this.price = price;
        this.textView2 = textView2;
        this.genderLabel = genderLabel;
    }

    /** The names OrderDetailAdapter reads: the layout's original ids, which the fields above follow in alphabetical order. */
    public View getGiftWrappingIndicator() { return rightGuideline; }
    /**
     * Returns simpleDraweeView, the only SimpleDraweeView field.
     */
    public SimpleDraweeView getIvProductImage() { return simpleDraweeView; }
    /**
     * The two RelativeLayout fields back two getters: leftGuideline here and detailsDivider in
     * getRlShopSimilar. Swapping them in the constructor would swap which row each getter returns.
     */
    public RelativeLayout getRlReOrder() { return leftGuideline; }
    public RelativeLayout getRlShopSimilar() { return detailsDivider; }
    /**
     * colorName through price, seven consecutive TextView fields, back the seven text getters from
     * here down in the same order. textView2 and genderLabel come after them and have no getter.
     */
    public TextView getTvProductBrand() { return colorName; }
    public TextView getTvProductColor() { return textView; }
    public TextView getTvProductName() { return cakePoppinsSemibold9; }
    /**
     * Returns cakePoppinsSemibold20, the fourth of the seven text fields.
     */
    public TextView getTvProductPrice() { return cakePoppinsSemibold20; }
    public TextView getTvProductQuantity() { return cakePoppinsSemibold28; }
    public TextView getTvProductSize() { return closeButton; }
    /**
     * Returns price, the last field with a getter.
     */
    public TextView getTvReturnStateFlag() { return price; }
}
