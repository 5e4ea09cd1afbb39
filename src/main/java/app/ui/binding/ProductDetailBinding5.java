/*
 * Binds a promotion header layout with a ConstraintLayout root. mapBindings fills an eleven-slot
 * array, and the private constructor casts slots 1 to 10 into ProductDetailBase in order. Nothing
 * is data-bound, so the only state is dirtyFlags: invalidateAll sets it to 0x1, executeBindings
 * sets it to 0, and hasPendingBindings reports whether it is non-zero. Callers fill the views
 * themselves.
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
 * Binds view_loyalty_active_promotion: header image, texts and the days-left bar.
 */
public class ProductDetailBinding5 extends ProductDetailBase {
    /**
     * With no included layouts, only the root and the ten ids are collected.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        // Each value is the bindings[] index the constructor reads. The numbers run 1 to 10 with
        // no gaps, so every slot after the root is used.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sdvHeaderImage, 1);
        viewIdMap.put(R.id.tvCampaignStatusHeadline, 2);
        viewIdMap.put(R.id.tvGreeting, 3);
        viewIdMap.put(R.id.tvWelcomeCopy, 4);
        viewIdMap.put(R.id.tvDaysLeft, 5);
        viewIdMap.put(R.id.viewProgress, 6);
        viewIdMap.put(R.id.tvStartDateLabel, 7);
        viewIdMap.put(R.id.tvStartDate, 8);
        viewIdMap.put(R.id.tvEndDateLabel, 9);
        viewIdMap.put(R.id.tvEndDate, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll call leaves the value at 0x1.
     */
    private long dirtyFlags = -1L;

    public ProductDetailBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count is 11: the root plus ten ids. A lower count would drop tvEndDate, the highest
        // slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewIdMap));
    }

    private ProductDetailBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 6 is cast only to View, so any view type with that id is accepted. The other casts
        // fail with ClassCastException on a type mismatch.
        super(bindingComponent, view, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the root is in slot 0.
        this.rootLayout.setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        // Makes the first rebind pending right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The write is locked, matching the reads in hasPendingBindings and the clear in
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables. Every id is accepted, and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags is all a rebind does.
            dirtyFlags = 0;
        }
    }
}
