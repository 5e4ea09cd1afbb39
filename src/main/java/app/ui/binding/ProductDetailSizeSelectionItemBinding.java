/*
 * Binds a size-selection item with a FrameLayout root. mapBindings fills six slots, and the
 * private constructor casts slots 1 to 5 into ItemSizeBinding: a container, size and stock texts,
 * a CardView and its fit text. The class overrides none of the rebinding methods, so dirty
 * tracking comes from its superclasses.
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
 * Binds product_detail_size_selection_item: slot 0 is the root, the views with ids take the slots after it.
 */
public class ProductDetailSizeSelectionItemBinding extends ItemSizeBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Values are the bindings[] indexes the constructor reads. An id moved to another slot needs
     * its cast moved with it.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.clSizeContainer, 1);
        viewIdMap.put(R.id.tvSize, 2);
        viewIdMap.put(R.id.tvStock, 3);
        viewIdMap.put(R.id.cvFitIndicator, 4);
        viewIdMap.put(R.id.tvFitIndicator, 5);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ProductDetailSizeSelectionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count is 6: the root plus five ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private ProductDetailSizeSelectionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 2, 3 and 5 are all TextViews, so their order alone decides which is size, stock or
        // fit text.
        super(bindingComponent, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once the root is in slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on the root for later lookup.
        setRootTag(view);
        // This call resolves to a superclass, because this class does not override it.
        invalidateAll();
    }
}
