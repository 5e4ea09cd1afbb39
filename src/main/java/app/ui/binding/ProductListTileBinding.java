/*
 * Holds the thirteen views of a product tile as public final fields, filled once by a subclass
 * through the protected constructor in parameter order. The parent RootOnlyBinding receives the
 * root and local field count first. The assignments that follow only copy references and do no
 * view work, so the class is a fixed set of handles for code that reads the views by field name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The product tile of the product list grid (ProductTileViewHolder).
 */
public abstract class ProductListTileBinding extends RootOnlyBinding {
    @NonNull
    public final android.widget.FrameLayout productImageFrame;
    /**
     * The binding sets no adapter on this ViewPager, so whatever pages it shows come from outside
     * this class.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager vpProductImages;
    @NonNull
    public final android.widget.ProgressBar loadingView;
    @NonNull
    public final android.widget.TextView badgeView;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexProductTags;
    @NonNull
    public final android.widget.TextView tvProductName;
    @NonNull
    public final android.widget.TextView tvProductPrice;
    @NonNull
    public final android.widget.TextView tvProductPriceReference;
    @NonNull
    public final android.widget.TextView tvUnitPrice;
    @NonNull
    public final android.widget.TextView tvSizeRecommendation;
    @NonNull
    public final android.widget.TextView tvMoreColors;
    @NonNull
    public final android.widget.ImageView ivAddToCart;
    @NonNull
    public final android.widget.ImageView ivWishlist;

    /**
     * localFieldCount goes to the parent unchanged, and the thirteen views follow in field order.
     * Because many parameters share the TextView type, swapping two TextView arguments compiles
     * but binds the wrong views, for example the price into tvUnitPrice.
     */
    protected ProductListTileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout productImageFrame
            , androidx.viewpager.widget.ViewPager vpProductImages
            , android.widget.ProgressBar loadingView
            , android.widget.TextView badgeView
            , com.google.android.flexbox.FlexboxLayout flexProductTags
            , android.widget.TextView tvProductName
            , android.widget.TextView tvProductPrice
            , android.widget.TextView tvProductPriceReference
            , android.widget.TextView tvUnitPrice
            , android.widget.TextView tvSizeRecommendation
            , android.widget.TextView tvMoreColors
            , android.widget.ImageView ivAddToCart
            , android.widget.ImageView ivWishlist
    ) {
        super(bindingComponent, root, localFieldCount);
        this.productImageFrame = productImageFrame;
        this.vpProductImages = vpProductImages;
        this.loadingView = loadingView;
        this.badgeView = badgeView;
        this.flexProductTags = flexProductTags;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.tvProductPriceReference = tvProductPriceReference;
        this.tvUnitPrice = tvUnitPrice;
        this.tvSizeRecommendation = tvSizeRecommendation;
        this.tvMoreColors = tvMoreColors;
        this.ivAddToCart = ivAddToCart;
        this.ivWishlist = ivWishlist;
    }
}
