/*
 * Binds a page whose FrameLayout root holds two RecyclerViews. mapBindings gathers them into slots
 * 1 and 2, and the private constructor hands them to ProductDetailRedesignBinding. The class
 * overrides none of the rebinding methods, so dirty tracking comes from its superclasses.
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
 * Binds fragment_product_detail_redesign: slot 0 is the root, the views with ids take the slots after it.
 */
public class ProductDetailBinding4 extends ProductDetailRedesignBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids, and values are the bindings[] slots the constructor reads.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imageList, 1);
        viewIdMap.put(R.id.detailList, 2);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ProductDetailBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count is 3: the root plus imageList and detailList.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private ProductDetailBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Both slots are RecyclerViews, so their order alone decides which becomes imageList and
        // which becomes detailList.
        super(bindingComponent, view, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(view);
        invalidateAll();
    }
}
