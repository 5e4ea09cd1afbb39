/*
 * Maps the inflated layout into six slots and passes slots 1 to 5 to BaseProductTileBinding in id
 * order, keeping the FrameLayout root in slot 0 for itself. Construction ends by tagging the root
 * with this binding and then calling invalidateAll.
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
 * Binds product_detail_variant_selection_item: slot 0 is the root, the views with ids take the slots after it.
 */
public class ProductTileBinding2 extends BaseProductTileBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // parentLayout at 1 through productSelectedIndicator at 5 match the five casts in the
        // constructor, in that order.
        viewIdMap.put(R.id.parentLayout, 1);
        viewIdMap.put(R.id.ivProductImage, 2);
        viewIdMap.put(R.id.tvVariantTitle, 3);
        viewIdMap.put(R.id.tvVariantTitleBold, 4);
        viewIdMap.put(R.id.productSelectedIndicator, 5);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ProductTileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 6 is the root slot plus five ids. A view missing from the layout leaves its slot null,
        // and the cast passes that null on to the parent.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private ProductTileBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Drops the root's plain layout tag before setRootTag attaches this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
