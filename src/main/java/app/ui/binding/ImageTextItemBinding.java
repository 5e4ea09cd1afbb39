/*
 * Binds an item with a ConstraintLayout root, an ImageView and a TextView. The two-entry id map
 * lets mapBindings return a three-slot array. The private constructor passes slots 1 and 2 to the
 * superclass, keeps slot 0 as root and schedules a first pass. executeBindings then only resets
 * dirtyFlags, so hasPendingBindings reports false until invalidateAll runs again.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageTextItemBinding extends ImageTextItemBindingBase {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    static {
        // Slot 1 is the image and slot 2 the text.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131363099, 1);
        viewIdMap.put(2131364371, 2);
    }

    public ImageTextItemBinding(@Nullable
            androidx.databinding.DataBindingComponent bindingComponent,
             @NonNull
            View view) {
        // Three slots: the root plus two mapped ids.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3,
                includes, viewIdMap));
    }

    private ImageTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Casts fail at construction if the layout puts another view type under these ids.
        super(bindingComponent, view, 0, (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag only served mapBindings; setRootTag then stores this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty bit 0x1 and requests the first rebind.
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
