/*
 * Maps the gift-card landing text layout into a ButtonTextsBinding. mapBindings fills a four-slot
 * array from three ids, and the constructor casts slots 1 to 3 for the superclass and clears the
 * FrameLayout root's tag. The class keeps no dirty state: nothing is ever pending, every variable
 * is refused, and binding does nothing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * Binds view_native_gift_card_landingpage_text; no variables are declared.
 */
public class ButtonTextsBindingImpl extends ButtonTextsBinding {

    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.header_text, 1);
        viewsWithIds.put(R.id.description_text, 2);
        viewsWithIds.put(R.id.action_button, 3);
    }

    public ButtonTextsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ButtonTextsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.Button) bindings[3]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Construction ends here without a rebind request, so hasPendingBindings is false from the
        // start.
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
        // Returns false for every id, since no variables are declared.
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
