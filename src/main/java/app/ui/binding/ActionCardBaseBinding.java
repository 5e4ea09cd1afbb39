/*
 * Keeps fifteen views of one product card as final fields, so callers reach each child view by
 * name instead of searching the view tree. A subclass finds the views and passes them to the
 * protected constructor. The constructor hands the binding component, root and observed-field
 * count to RootOnlyBinding, then stores each remaining argument in the field of the same name. The
 * fields cannot be reassigned, so an instance stays tied to the one card it was built on.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views of the product detail page's product card (view_product_detail_info_item) that ProductDetailAdapter binds,
 * as public final fields in the order of ActionCardBinding's constructor.
 */
public abstract class ActionCardBaseBinding extends RootOnlyBinding {
    @NonNull
    public final ConstraintLayout productCard;
    @NonNull
    public final ConstraintLayout productPriceTitle;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FloatingActionButton wishlistButton;
    @NonNull
    public final FlexboxLayout flexTags;
    @NonNull
    public final SimpleDraweeView ivColorSwatch;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final TextView productName;
    @NonNull
    public final MaterialButton variantCount;
    @NonNull
    public final TextView priceLabel;
    @NonNull
    public final TextView salePrice;
    @NonNull
    public final TextView productPriceReference;
    @NonNull
    public final TextView productPriceCompare;
    /**
     * Typed only as View, so callers get the generic View methods, such as visibility, but no
     * widget-specific ones without a cast.
     */
    @NonNull
    public final View view;

    /**
     * The arguments after the field count are matched by position. Swapping two of the same type,
     * such as the two LinearLayouts or the four price TextViews, still compiles but stores the
     * wrong view in a field.
     */
    protected ActionCardBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout productCard
        , ConstraintLayout productPriceTitle
        , CoordinatorLayout coordinatorLayout
        , FloatingActionButton wishlistButton
        , FlexboxLayout flexTags
        , SimpleDraweeView ivColorSwatch
        , LinearLayout linearLayout
        , LinearLayout linearLayout2
        , TextView productName
        , MaterialButton variantCount
        , TextView priceLabel
        , TextView salePrice
        , TextView productPriceReference
        , TextView productPriceCompare
        , View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productCard = productCard;
        this.productPriceTitle = productPriceTitle;
        this.coordinatorLayout = coordinatorLayout;
        this.wishlistButton = wishlistButton;
        this.flexTags = flexTags;
        this.ivColorSwatch = ivColorSwatch;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.productName = productName;
        this.variantCount = variantCount;
        this.priceLabel = priceLabel;
        this.salePrice = salePrice;
        this.productPriceReference = productPriceReference;
        this.productPriceCompare = productPriceCompare;
        this.view = view;
    }
}
