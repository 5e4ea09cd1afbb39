/*
 * Binds the views of one layout into the fields of ArticleInfoBase. The public constructor passes
 * the root view and the static id table to mapBindings, which fills a seven-slot array; the
 * private constructor casts those slots and hands them up. No variables or observed fields are
 * bound here, so the dirty flag only records whether a rebind is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public class ArticleInfoBinding extends ArticleInfoBase {
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    // Views
    private final ConstraintLayout rootLayout;
    /**
     * All bits are set at first, so hasPendingBindings reports true from construction on; the
     * constructor's invalidateAll narrows it to 1, and executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;

    // View ID indices
    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = null;

        // Maps each view id to its slot in the bindings array. Slot 0 holds the root view, so
        // these indices run from 1 to 6 and the size passed to mapBindings is 7.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131363141, 1);
        viewIdIndexes.put(2131364552, 2);
        viewIdIndexes.put(2131364546, 3);
        viewIdIndexes.put(2131363260, 4);
        viewIdIndexes.put(2131364548, 5);
        viewIdIndexes.put(2131364550, 6);
    }

    public ArticleInfoBinding(DataBindingComponent localBindingComponent, View root) {
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 7, includedLayouts, viewIdIndexes));
    }

    private ArticleInfoBinding(DataBindingComponent localBindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot, or construction fails with a
        // ClassCastException. The slots follow the base constructor's parameter order, not index
        // order.
        super(localBindingComponent, root, 0, (SimpleDraweeView) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[2]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the plain tag on the root view; setRootTag then attaches this binding to the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written; only the pending state is cleared.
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
