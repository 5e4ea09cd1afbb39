/*
 * Wraps an inflated gift card row of the payment step so callers get its four text views and its
 * delete icon as typed fields from FourTextBinding. The public constructor collects the views into
 * an array by id and hands them to the base. The layout declares no variables, so the binding
 * methods below do no work and report nothing pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * Binds view_payment_giftcard_info (a gift card added to the basket, payment step); no variables.
 */
public class ViewPaymentGiftcardInfoBinding extends FourTextBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root, so five ids need an array of 6.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.first_text, 1);
        viewsWithIds.put(R.id.second_text, 2);
        viewsWithIds.put(R.id.third_text, 3);
        viewsWithIds.put(R.id.fourth_text, 4);
        viewsWithIds.put(R.id.iv_delete, 5);
    }

    public ViewPaymentGiftcardInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is one root slot plus the five ids above, and each id's number is the index the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private ViewPaymentGiftcardInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.ImageView) bindings[5]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The root's own tag is cleared just before this, and setRootTag then stores this binding
        // on the root view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // No dirty flags are kept, so invalidating only schedules a rebind, and that rebind runs
        // the empty executeBindings.
        requestRebind();
    }
}
