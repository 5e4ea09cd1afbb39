/*
 * Keeps the five views of one variant tile as final fields, so an adapter can set the image, the
 * titles and the selection indicator per item. The protected constructor passes the component,
 * root and field count to RootOnlyBinding and stores each view in argument order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The views of one colour variant tile (product_detail_variant_selection_item) that SizeAdapter binds.
 */
public abstract class BaseProductTileBinding extends RootOnlyBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout parentLayout;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivProductImage;
    @NonNull
    public final android.widget.TextView tvVariantTitle;
    /**
     * Two title views are held separately from tvVariantTitle, so a caller can switch between a
     * normal and a bold title by changing which one is shown.
     */
    @NonNull
    public final android.widget.TextView tvVariantTitleBold;
    @NonNull
    public final android.view.View productSelectedIndicator;

    /**
     * The two title TextViews are matched by position, so swapping them compiles but exchanges the
     * normal and bold titles.
     */
    protected BaseProductTileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout parentLayout
            , com.facebook.drawee.view.SimpleDraweeView ivProductImage
            , android.widget.TextView tvVariantTitle
            , android.widget.TextView tvVariantTitleBold
            , android.view.View productSelectedIndicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.parentLayout = parentLayout;
        this.ivProductImage = ivProductImage;
        this.tvVariantTitle = tvVariantTitle;
        this.tvVariantTitleBold = tvVariantTitleBold;
        this.productSelectedIndicator = productSelectedIndicator;
    }
}
