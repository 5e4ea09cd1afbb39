/*
 * Wires a product card layout. mapBindings fills a twelve-slot array with the root in slot 0 and
 * eleven views with ids after it. The private constructor casts slots 1 to 11, in order, into
 * CategoryItemBinding. The root FrameLayout is kept privately, the binding is recorded on it, and
 * a rebind is requested. This class overrides none of the rebinding methods, so dirty tracking and
 * executeBindings come from its superclasses.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * Binds view_product_detail_recommended_product_item: slot 0 is the root, the views with ids take the slots after it.
 */
public class ProductCardBindingImpl extends CategoryItemBinding {
    /**
     * With no included layouts, mapBindings resolves only the root and the ids below.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids and values are slot indexes. Indexes 1 to 11 must match the bindings[]
     * positions read in the constructor, so moving an entry means moving its cast too.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.clProductListContainer, 1);
        viewIdMap.put(R.id.ivProductImage, 2);
        viewIdMap.put(R.id.flexProductTags, 3);
        viewIdMap.put(R.id.tvProductBrand, 4);
        viewIdMap.put(R.id.tvProductName, 5);
        viewIdMap.put(R.id.tvProductPrice, 6);
        viewIdMap.put(R.id.tvProductPriceReference, 7);
        viewIdMap.put(R.id.tvUnitPrice, 8);
        viewIdMap.put(R.id.tvProductListColorCount, 9);
        viewIdMap.put(R.id.fbProductListQuickShop, 10);
        viewIdMap.put(R.id.fbProductListWishlist, 11);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ProductCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count is 12: the root plus eleven ids. It must be at least one more than the largest
        // index in viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includedLayouts, viewIdMap));
    }

    private ProductCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Six TextViews and two FloatingActionButtons are passed next to each other. Swapping any
        // two of them compiles, but it hands the wrong view to the matching superclass field.
        super(bindingComponent, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag now that the root is in slot 0.
        this.rootLayout.setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(view);
        // This call resolves to a superclass, because this class does not override it.
        invalidateAll();
    }
}
