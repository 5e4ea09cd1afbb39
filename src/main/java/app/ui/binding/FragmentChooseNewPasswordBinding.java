/*
 * Maps seven views of fragment_choose_new_password into slots 1 to 7 and passes them to
 * FormBinding2 in that order: button, the two edit texts, their two layouts, then title and
 * subtitle. The layout binds no variables, so the class keeps one dirty flag that invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads.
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
import android.widget.TextView;
import com.brisadex.brisadex.common.view.HBButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds fragment_choose_new_password: hands the views the screen reads to FormBinding2, by id.
 */
public class FragmentChooseNewPasswordBinding extends FormBinding2 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.submitButton, 1);
        viewIdMap.put(R.id.emailInput, 2);
        viewIdMap.put(R.id.passwordInput, 3);
        viewIdMap.put(R.id.emailLayout, 4);
        viewIdMap.put(R.id.passwordLayout, 5);
        viewIdMap.put(R.id.titleView, 6);
        viewIdMap.put(R.id.subtitleView, 7);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentChooseNewPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Size 8 is the root slot plus the seven id slots in viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    private FragmentChooseNewPasswordBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow slot order. Slots 2 and 3 are both edit texts and 4 and 5 both
        // layouts, so swapping two of the same type would still compile and hand the email view
        // where the password view is expected.
        super(bindingComponent, view, 0
            , (HBButton) bindings[1]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this binding's lock, as are the read in hasPendingBindings and the clear in
        // executeBindings.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a rebind only marks the binding clean.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * The constructor's invalidateAll replaces this start value with 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
