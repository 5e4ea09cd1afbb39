/*
 * Gives a product tile's views to callers as public final fields, so list code can fill and wire
 * them without looking views up by id. A subclass finds the views in the inflated tile and passes
 * them to the protected constructor. That constructor hands the binding component, root and local
 * field count to RootOnlyBinding, then stores each view once. The fields cannot be reassigned, so
 * each stays the view passed at construction for the life of the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The product tile of the recommendation carousels (app.basket.ProductListAdapter).
 */
public abstract class CategoryItemBinding extends RootOnlyBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProductListContainer;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivProductImage;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flexProductTags;
    @NonNull
    public final android.widget.TextView tvProductBrand;
    @NonNull
    public final android.widget.TextView tvProductName;
    @NonNull
    public final android.widget.TextView tvProductPrice;
    @NonNull
    public final android.widget.TextView tvProductPriceReference;
    @NonNull
    public final android.widget.TextView tvUnitPrice;
    @NonNull
    public final android.widget.TextView tvProductListColorCount;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fbProductListQuickShop;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fbProductListWishlist;

    /**
     * Views arrive in the same order as the fields are declared. Six of them are TextViews and two
     * are FloatingActionButtons, so a subclass that swaps two arguments of the same type still
     * compiles, and the tile then shows text or wires a button in the wrong place.
     */
    protected CategoryItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clProductListContainer
            , com.facebook.drawee.view.SimpleDraweeView ivProductImage
            , com.google.android.flexbox.FlexboxLayout flexProductTags
            , android.widget.TextView tvProductBrand
            , android.widget.TextView tvProductName
            , android.widget.TextView tvProductPrice
            , android.widget.TextView tvProductPriceReference
            , android.widget.TextView tvUnitPrice
            , android.widget.TextView tvProductListColorCount
            , com.google.android.material.floatingactionbutton.FloatingActionButton fbProductListQuickShop
            , com.google.android.material.floatingactionbutton.FloatingActionButton fbProductListWishlist
    ) {
        // The superclass takes only the component, root and local field count; the views it is not
        // given are kept in the fields set below.
        super(bindingComponent, root, localFieldCount);
        this.clProductListContainer = clProductListContainer;
        this.ivProductImage = ivProductImage;
        this.flexProductTags = flexProductTags;
        this.tvProductBrand = tvProductBrand;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.tvProductPriceReference = tvProductPriceReference;
        this.tvUnitPrice = tvUnitPrice;
        this.tvProductListColorCount = tvProductListColorCount;
        this.fbProductListQuickShop = fbProductListQuickShop;
        this.fbProductListWishlist = fbProductListWishlist;
    }
}
