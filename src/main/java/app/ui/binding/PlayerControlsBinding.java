/*
 * Binds a dialog layout with a LinearLayout root. mapBindings gathers the root and six views with
 * ids into a seven-slot array, and the private constructor casts slots 1 to 6 into
 * PlayerControlsBindingBase. Nothing is data-bound, so rebinding only moves dirtyFlags:
 * invalidateAll sets it to 0x1, executeBindings sets it to 0, and hasPendingBindings reports
 * whether it is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds view_return_label_qr_dialog: hands the views the screen reads to PlayerControlsBindingBase, by id.
 */
public class PlayerControlsBinding extends PlayerControlsBindingBase {
    /**
     * With no included layouts, only the ids in viewIdMap and the root are collected.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        // Each value is the slot in bindings[] that the constructor reads for that id. Changing a
        // number here means changing the matching cast below.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.closeButton, 1);
        viewIdMap.put(R.id.helpButton, 2);
        viewIdMap.put(R.id.helpGroup, 3);
        viewIdMap.put(R.id.qrImage, 4);
        viewIdMap.put(R.id.titleText, 5);
        viewIdMap.put(R.id.tvTip, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public PlayerControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count is 7: the root in slot 0 plus the six ids numbered 1 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
    }

    private PlayerControlsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // helpGroup is cast only to View, so any view type with that id is accepted. The other
        // casts throw ClassCastException if the layout's type differs.
        super(bindingComponent, view, 0
            , (ImageButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (View) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once the root sits in slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(view);
        // Leaves dirtyFlags at 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write is locked so it stays consistent with hasPendingBindings and executeBindings.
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
        // The layout has no variables. Every id is reported as handled, and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so clearing the flags ends the pending state.
            dirtyFlags = 0;
        }
    }

    /**
     * Although declared after the methods, this is initialised right after super() returns and
     * before the constructor body. So the 0x1 from invalidateAll is the value left once
     * construction ends.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
