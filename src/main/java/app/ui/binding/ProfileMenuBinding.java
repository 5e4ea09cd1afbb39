/*
 * Binds a ConstraintLayout menu screen of eighteen child views to the ProfileMenuBaseBinding base:
 * an HBButton, three inner ConstraintLayouts, three image views, a LinearLayout, a
 * SimpleDraweeView and nine text views. The base takes only the children, so the root is kept in
 * this class's own field. There are no variables or observed fields, so the binding cycle only
 * sets and clears a dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileMenuBinding extends ProfileMenuBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Eighteen ids fill slots 1 to 18 in listing order; each slot must match the cast the
        // constructor applies, or construction throws ClassCastException.
        sViewsWithIds.put(2131362267, 1);
        sViewsWithIds.put(2131363159, 2);
        sViewsWithIds.put(2131364636, 3);
        sViewsWithIds.put(2131362237, 4);
        sViewsWithIds.put(2131363158, 5);
        sViewsWithIds.put(2131364635, 6);
        sViewsWithIds.put(2131362257, 7);
        sViewsWithIds.put(2131363091, 8);
        sViewsWithIds.put(2131363838, 9);
        sViewsWithIds.put(2131364355, 10);
        sViewsWithIds.put(2131363256, 11);
        sViewsWithIds.put(2131364527, 12);
        sViewsWithIds.put(2131364528, 13);
        sViewsWithIds.put(2131364529, 14);
        sViewsWithIds.put(2131364438, 15);
        sViewsWithIds.put(2131364600, 16);
        sViewsWithIds.put(2131362064, 17);
        sViewsWithIds.put(2131364547, 18);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public ProfileMenuBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // Nineteen slots: the root plus the eighteen ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ProfileMenuBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // The casts follow the base's parameter order, not slot order; for example, slot 17 is the
        // button passed first and slot 3 is the last text view.
        super(bindingComponent, root, 0
                , (com.brisadex.brisadex.common.view.HBButton) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        // Slot 0 is the root; it is stored here and its tag is cleared before setRootTag records
        // this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flags to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero only between an invalidation and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is taken as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; no view is written.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
