/*
 * Binds a LinearLayout root and three TextViews into EddSingleDateBinding. mapBindings fills four
 * slots from the static id table, and the private constructor casts the three text slots and keeps
 * the root. The binding holds no data, so executeBindings only clears the pending flag set by
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextTripletBinding extends EddSingleDateBinding {
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    // Views
    private final LinearLayout rootLayout;
    /**
     * -1 marks the binding pending from creation until the first executeBindings.
     */
    private long dirtyFlags = -1;

    // View ID indices
    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = null;

        viewIdIndexes = new SparseIntArray();
        // Three ids fill slots 1 to 3; the root is slot 0.
        viewIdIndexes.put(2131364335, 1);
        viewIdIndexes.put(2131364332, 2);
        viewIdIndexes.put(2131364486, 3);
    }

    public TextTripletBinding(DataBindingComponent localBindingComponent, View root) {
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 4, includedLayouts, viewIdIndexes));
    }

    private TextTripletBinding(DataBindingComponent localBindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1; the base's parameter order decides which field each view
        // reaches.
        super(localBindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Requests the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
