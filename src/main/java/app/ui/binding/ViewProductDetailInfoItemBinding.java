/*
 * Wraps the product card of the product detail page and hands its views to ActionCardBaseBinding
 * rather than holding fields itself. mapBindings fills a twelve-slot array from the eleven ids
 * below plus the CoordinatorLayout root in slot 0. The private constructor passes each slot to the
 * base in that class's parameter order, which differs from slot order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds view_product_detail_info_item, the product card of the product detail page.
 */
public class ViewProductDetailInfoItemBinding extends ActionCardBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.product_card, 1);
        viewIdMap.put(R.id.product_price_title, 2);
        viewIdMap.put(R.id.wishlist_button, 3);
        viewIdMap.put(R.id.flex_tags, 4);
        viewIdMap.put(R.id.iv_color_swatch, 5);
        viewIdMap.put(R.id.product_name, 6);
        viewIdMap.put(R.id.variant_count, 7);
        viewIdMap.put(R.id.price_label, 8);
        viewIdMap.put(R.id.sale_price, 9);
        viewIdMap.put(R.id.product_price_reference, 10);
        viewIdMap.put(R.id.product_price_compare, 11);
    }

    public ViewProductDetailInfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 12 is the root slot plus the eleven ids, so a new id needs both a viewIdMap entry
        // and a larger size here.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includedLayouts, viewIdMap));
    }

    private ViewProductDetailInfoItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Root slot 0 goes third while product_card, slot 1, goes first, so match each slot to its
        // parameter with care. The three null arguments fill base parameters this layout has no
        // view for, which leaves those base fields null.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2],
                (CoordinatorLayout) bindings[0], (FloatingActionButton) bindings[3], (FlexboxLayout) bindings[4],
                (SimpleDraweeView) bindings[5], null, null, (TextView) bindings[6], (MaterialButton) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], null);
        // coordinatorLayout is the base field that received bindings[0], the root, so this clears
        // the root's tag before setRootTag.
        coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
