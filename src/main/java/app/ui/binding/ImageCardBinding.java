/*
 * Binds a card layout whose ConstraintLayout root, drawee image view, two TextViews and button are
 * all held by the superclass. mapBindings fills five slots, with the root at 0 and the four mapped
 * ids at 1 to 4. The constructor passes them on in the superclass's parameter order. With no
 * variables or observed fields, the dirty flag is set once on creation and cleared by
 * executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageCardBinding extends ImageCardBindingBase {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    static {
        // Slot 1 holds the image, 2 and 3 the text views and 4 the button, as the casts below
        // show.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131363085, 1);
        viewIdMap.put(2131364305, 2);
        viewIdMap.put(2131364306, 3);
        viewIdMap.put(2131362080, 4);
    }

    public ImageCardBinding(@Nullable
            androidx.databinding.DataBindingComponent bindingComponent,
             @NonNull
            View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5,
                includes, viewIdMap));
    }

    private ImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The button from slot 4 goes first and the root from slot 0 second, so argument order
        // follows the superclass signature rather than slot numbers.
        super(bindingComponent, view, 0, (com.brisadex.brisadex.common.view.HBButton) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.facebook.drawee.view.SimpleDraweeView) bindings[1], (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3]);
        // rootLayout is inherited here rather than declared; its tag, which let mapBindings find
        // slot 0, is cleared before this binding is stored on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty bit 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
