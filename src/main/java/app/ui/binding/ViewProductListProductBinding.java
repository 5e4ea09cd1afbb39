/*
 * Wraps a product tile of the product list, handing the thirteen views found by id to
 * ProductListTileBinding and keeping only the ConstraintLayout root here. mapBindings fills a
 * fourteen-slot array, and the constructor passes slots 1 to 13 to the base in slot order. It then
 * clears the root tag, attaches the binding and schedules the first bind.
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
 * Binds view_product_list_product: slot 0 is the root, the views with ids take the slots after it.
 */
public class ViewProductListProductBinding extends ProductListTileBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        // Each number is the slot the constructor reads. The order here matches the base
        // constructor's parameter order, so an id added in the middle shifts every later argument.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.productImageFrame, 1);
        viewIdMap.put(R.id.vpProductImages, 2);
        viewIdMap.put(R.id.loadingView, 3);
        viewIdMap.put(R.id.badgeView, 4);
        viewIdMap.put(R.id.flexProductTags, 5);
        viewIdMap.put(R.id.tvProductName, 6);
        viewIdMap.put(R.id.tvProductPrice, 7);
        viewIdMap.put(R.id.tvProductPriceReference, 8);
        viewIdMap.put(R.id.tvUnitPrice, 9);
        viewIdMap.put(R.id.tvSizeRecommendation, 10);
        viewIdMap.put(R.id.tvMoreColors, 11);
        viewIdMap.put(R.id.ivAddToCart, 12);
        viewIdMap.put(R.id.ivWishlist, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewProductListProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 14 is the root slot plus the thirteen ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includedLayouts, viewIdMap));
    }

    private ViewProductListProductBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
