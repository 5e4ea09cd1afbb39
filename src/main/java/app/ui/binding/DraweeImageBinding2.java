/*
 * Builds the binding for a story image page item. mapBindings fills three slots: the root
 * LinearLayout, a ConstraintLayout and a SimpleDraweeView. The last two go to DraweeLayoutBinding.
 * With no variables, binding is only a dirty-flag cycle: invalidateAll sets the flag,
 * hasPendingBindings reports it, and executeBindings clears it.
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
 * Binds view_content_story_image_page_item.
 */
public class DraweeImageBinding2 extends DraweeLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slot 1 is cast to ConstraintLayout and slot 2 to SimpleDraweeView in the private
        // constructor; changing a slot here requires changing the cast too.
        viewIdMap.put(R.id.cl_valle_van_image, 1);
        viewIdMap.put(R.id.iv_valle_van_image_item, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout0;

    public DraweeImageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 3 is the root plus two ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private DraweeImageBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (com.facebook.drawee.view.SimpleDraweeView) bindings[2]);
        this.rootLayout0 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout0.setTag(null);
        // Stores this binding on the root view so it can be fetched from the view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough to mark the binding as pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll, so the pending state reads consistently across
        // threads.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
