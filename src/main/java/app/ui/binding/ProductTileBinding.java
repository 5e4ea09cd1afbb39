/*
 * Binds a product tile whose root ConstraintLayout holds an inner container, a color layout, an
 * image, a color ring and several text views, without binding data. mapBindings fills a ten-slot
 * array. The private constructor hands all ten slots, the root included, to the base constructor.
 * It then clears the inherited rootLayout's tag, sets this binding as the root tag and calls
 * invalidateAll. mDirtyFlags, read and written under this object's lock, is the only state kept
 * here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisadex.brisadex.R;

public class ProductTileBinding extends ProductTileBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(2131362257, 1);
        viewsWithIds.put(2131363105, 2);
        viewsWithIds.put(2131364538, 3);
        viewsWithIds.put(R.id.barrier, 4);
        viewsWithIds.put(R.id.barrier2, 5);
        viewsWithIds.put(2131364664, 6);
        viewsWithIds.put(R.id.color_layout_container, 7);
        viewsWithIds.put(R.id.color_ring, 8);
        // Nine ids fill slots 1 to 9 and the root takes slot 0, hence the size 10. R.id.color_ring
        // maps to 8, and bindings[8] is cast to the ImageView.
        viewsWithIds.put(R.id.color_shade_layout, 9);
    }

    /**
     * Begins with every bit set; invalidateAll in the constructor replaces it with 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ProductTileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private ProductTileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root, // root
                0, // localFieldCount
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], // rootLayout
                (com.facebook.drawee.view.SimpleDraweeView) bindings[2],
                (android.widget.ImageView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[6]
        );
        // rootLayout is inherited; the base constructor call above filled it from bindings[0].
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
