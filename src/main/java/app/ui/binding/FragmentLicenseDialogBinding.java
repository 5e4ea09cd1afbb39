/*
 * Maps the title text, library list and close button of fragment_license_dialog into slots 1 to 3
 * and hands them to LicensesDialogBinding, with the close button cast to ImageButton. Like the
 * other variable-free bindings, its rebind cycle only sets and clears one dirty flag under this
 * binding's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.brisadex.brisadex.R;

/**
 * Binds fragment_license_dialog, the licenses dialog's title, close button and library list.
 */
public class FragmentLicenseDialogBinding extends LicensesDialogBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title_text, 1);
        viewIdMap.put(R.id.library_list, 2);
        viewIdMap.put(R.id.close_button, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentLicenseDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Size 4 is the root plus the three ids in viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private FragmentLicenseDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow viewIdMap (title 1, list 2, close 3), and any mismatch throws
        // ClassCastException at construction.
        super(bindingComponent, view, 0, (TextView) bindings[1], (RecyclerView) bindings[2], (android.widget.ImageButton) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which resets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first rebind runs.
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
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * The constructor's invalidateAll replaces this start value with 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
