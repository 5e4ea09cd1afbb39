/*
 * Binds an item layout with a ConstraintLayout root and six mapped child views: an ImageButton, an
 * inner ConstraintLayout, an ImageView and three TextViews. The static id map tells mapBindings
 * which array slot each view id lands in. The private constructor casts those slots into the
 * superclass's fields, then readies the root and schedules a first pass. There are no variables or
 * observed fields, so executeBindings only clears dirtyFlags.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentItemBinding extends ContentItemBindingBase {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    static {
        // Each view id maps to a fixed slot from 1 to 6; slot 0 is kept for the root, which
        // mapBindings finds by its tag.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131362998, 1);
        viewIdMap.put(2131362308, 2);
        viewIdMap.put(2131364565, 3);
        viewIdMap.put(2131364566, 4);
        viewIdMap.put(2131363148, 5);
        viewIdMap.put(2131364564, 6);
    }

    public ContentItemBinding(@Nullable
            androidx.databinding.DataBindingComponent bindingComponent,
             @NonNull
            View view) {
        // Seven slots: index 0 for the root plus the six ids in viewIdMap.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 7,
                includes, viewIdMap));
    }

    private ContentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Slots are passed by type, not in index order: slot 2 is the inner ConstraintLayout, 1
        // the ImageButton, 5 the ImageView, then TextViews from slots 6, 3 and 4. Changing
        // viewIdMap means changing these casts too.
        super(bindingComponent, view, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.ImageButton) bindings[1], (android.widget.ImageView) bindings[5],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag only served mapBindings; setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 0x1 and requests the first rebind.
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
