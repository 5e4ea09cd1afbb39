package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import licenses.LicensesDialog;

/**
 * Binds view_license_entry, one library of the licenses dialog: name, address, copyright and license text.
 */
public class ViewLicenseEntryBinding extends QuadTextBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.name_text, 1);
        viewIdMap.put(R.id.uri_text, 2);
        viewIdMap.put(R.id.copyright_text, 3);
        viewIdMap.put(R.id.license_text, 4);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ViewLicenseEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private ViewLicenseEntryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable LicensesDialog.Library item) {
        this.item = item;
        synchronized(this) {
            // ORs the bit in rather than replacing it: after construction the flags are 0x2, and
            // setItem makes them 0x3 until the next executeBindings clears both.
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind, kept apart from setItem's 0x1; either bit makes
            // hasPendingBindings true.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /** The only variable is the item; it is set through setItem. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
        // Reads the item once into a local, so all four texts in this pass come from the same
        // library.
        LicensesDialog.Library library = this.item;
        titleView.setText(library != null ? library.getName() : null);
        subtitleView.setText(library != null ? library.getUri() : null);
        priceView.setText(library != null ? library.getCopyright() : null);
        // The license text is resolved with the root view's context at bind time, not when the
        // item is set.
        detailView.setText(library != null ? library.getLicense().getLicenseText(getRoot().getContext()) : null);
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
