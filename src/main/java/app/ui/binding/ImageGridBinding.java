/*
 * Binds a grid layout of three drawee image views, an inner ConstraintLayout and a TextView under
 * a ConstraintLayout root, all held by the superclass. The static map puts the five child ids into
 * slots 1 to 5, and mapBindings returns them with the root at slot 0. The constructor passes them
 * on, typed by cast. No variables or observed fields exist, so the only state is the dirty flag
 * set on creation and cleared by executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageGridBinding extends ImageGridBindingBase {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    static {
        // Slot 1 is the inner ConstraintLayout, slots 2 to 4 the three images and slot 5 the
        // TextView.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131362301, 1);
        viewIdMap.put(2131363144, 2);
        viewIdMap.put(2131363142, 3);
        viewIdMap.put(2131363143, 4);
        viewIdMap.put(2131364467, 5);
    }

    public ImageGridBinding(@Nullable
            androidx.databinding.DataBindingComponent bindingComponent,
             @NonNull
            View view) {
        // Six slots: the root at 0 plus five mapped ids.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 6,
                includes, viewIdMap));
    }

    private ImageGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Images are passed from slots 3, 4 and then 2, so the superclass's image parameters do
        // not follow slot order. Swapping them would tie each image field to a different view.
        super(bindingComponent, view, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.facebook.drawee.view.SimpleDraweeView) bindings[3],
                (com.facebook.drawee.view.SimpleDraweeView) bindings[4], (com.facebook.drawee.view.SimpleDraweeView) bindings[2],
                (android.widget.TextView) bindings[5]);
        // rootLayout is inherited here; its tag is cleared and this binding is then stored on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty with 0x1 and requests the first pass.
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
