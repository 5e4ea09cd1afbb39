/*
 * Builds the binding for the add-to-basket dialog. It maps three ids to slots 1 to 3 and passes
 * two Buttons and an ImageButton to AddToBasketDialogBinding. With no variables, executeBindings
 * does nothing and hasPendingBindings always returns false.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * Binds dialog_add_to_basket (AddToBasketDialogFragment); no variables are declared.
 */
public class DialogAddToBasketBinding extends AddToBasketDialogBinding {

    /**
     * Slot order here must match the casts in the private constructor: go-to-basket 1,
     * keep-shopping 2, close 3.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.go_to_basket_button, 1);
        viewsWithIds.put(R.id.keep_shopping_button, 2);
        viewsWithIds.put(R.id.close_button, 3);
    }

    public DialogAddToBasketBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private DialogAddToBasketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[1],
                (android.widget.Button) bindings[2],
                (android.widget.ImageButton) bindings[3]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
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
        // The rebind it schedules runs executeBindings, which is empty.
        requestRebind();
    }
}
