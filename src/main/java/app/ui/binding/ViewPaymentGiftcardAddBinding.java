/*
 * Binds an entry form and hands its six views to InputFormBinding: a submit button, two text
 * inputs with their layouts, and an error text. It declares no variables and tracks no dirty
 * state, so hasPendingBindings is always false, executeBindings is empty, and invalidateAll only
 * requests a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * Binds view_payment_giftcard_add (gift card number and PIN entry of the payment step); no variables.
 */
public class ViewPaymentGiftcardAddBinding extends InputFormBinding {

    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Slot order 1 to 6 must match the superclass arguments: the button, the two inputs, their
        // two layouts, then the error text.
        viewsWithIds.put(R.id.submit_button, 1);
        viewsWithIds.put(R.id.first_input, 2);
        viewsWithIds.put(R.id.second_input, 3);
        viewsWithIds.put(R.id.first_input_layout, 4);
        viewsWithIds.put(R.id.second_input_layout, 5);
        viewsWithIds.put(R.id.error_text, 6);
    }

    public ViewPaymentGiftcardAddBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private ViewPaymentGiftcardAddBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.brisadex.brisadex.common.view.HBButton) bindings[1],
                (com.google.android.material.textfield.TextInputEditText) bindings[2],
                (com.google.android.material.textfield.TextInputEditText) bindings[3],
                (com.google.android.material.textfield.TextInputLayout) bindings[4],
                (com.google.android.material.textfield.TextInputLayout) bindings[5],
                (android.widget.TextView) bindings[6]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding; the root is cast and untagged inline above but kept in
        // no field.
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
        // Returns false for every id, since no variable belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
