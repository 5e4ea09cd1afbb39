/*
 * Wraps the inflated similar products screen: mapBindings fills a three-slot array, and the
 * private constructor passes the loading fallback view and the list from slots 1 and 2 to
 * SimilarProductsBinding. It then clears the root's tag, attaches the binding and requests a
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.common.view.LoadingFallbackView;

/**
 * Binds fragment_similar_product_list: hands the views the screen reads to SimilarProductsBinding, by id.
 */
public class FragmentSimilarProductListBinding extends SimilarProductsBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.loadingFallbackView, 1);
        // Slot numbers here must match the casts in the constructor; 2 is the highest, so
        // mapBindings is asked for 3 slots, with slot 0 kept for the root.
        viewIdMap.put(R.id.recyclerView, 2);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public FragmentSimilarProductListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private FragmentSimilarProductListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (LoadingFallbackView) bindings[1]
            , (RecyclerView) bindings[2]
);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting bit 0 makes hasPendingBindings true until the scheduled executeBindings sets the
        // word back to 0.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Field initialisers run before the constructor body, so this all-ones start is replaced by 1
     * in the constructor's invalidateAll call.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
