/*
 * Turns the inflated text-input template into a binding whose root view is the TextInputLayout
 * itself. mapBindings fills two slots: the superclass receives the edit text from slot 1 and the
 * layout from slot 0. With no variables and no dirty flags, it never reports pending work, and
 * running its bindings changes nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.R;

/**
 * Binds view_text_input_layout_template, the layout of TextInputBinding: the input layout is the root
 * (slot 0), its edit text takes slot 1. It has no variables and nothing to bind.
 */
public class ViewTextInputLayoutTemplateBinding extends TextInputBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.input_edit_text, 1);
    }

    public ViewTextInputLayoutTemplateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots: the root at 0 and input_edit_text at 1. This count must grow if viewIdMap
        // gains an entry.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private ViewTextInputLayoutTemplateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root goes to the superclass instead of a field here, which is why its tag is cleared
        // through inputLayout.
        super(bindingComponent, view, 0, (TextInputEditText) bindings[1], (TextInputLayout) bindings[0]);
        this.inputLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This only schedules a rebind. Nothing is recorded, so hasPendingBindings stays false
        // even while a rebind is queued.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled although none is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
