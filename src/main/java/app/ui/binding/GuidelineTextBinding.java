/*
 * Binds a ConstraintLayout holding one Guideline and eight TextViews into GuidelineTextBase,
 * resolving ten slots through mapBindings and the static id table. The text views are passed to
 * the base in pairs, each pair with its higher slot first. Nothing is bound to data:
 * executeBindings only clears the pending flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GuidelineTextBinding extends GuidelineTextBase {
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    // Views
    private final ConstraintLayout rootLayout;
    /**
     * Every bit is set at first, so the binding reads as pending; construction ends with the value
     * at 1.
     */
    private long dirtyFlags = -1;

    // View ID indices
    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = null;

        // Nine ids fill slots 1 to 9, and the root takes slot 0, giving the size 10 passed to
        // mapBindings.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131364349, 1);
        viewIdIndexes.put(2131364348, 2);
        viewIdIndexes.put(2131364436, 3);
        viewIdIndexes.put(2131364435, 4);
        viewIdIndexes.put(2131362954, 5);
        viewIdIndexes.put(2131364592, 6);
        viewIdIndexes.put(2131364591, 7);
        viewIdIndexes.put(2131364518, 8);
        viewIdIndexes.put(2131364517, 9);
    }

    public GuidelineTextBinding(DataBindingComponent localBindingComponent, View root) {
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 10, includedLayouts, viewIdIndexes));
    }

    private GuidelineTextBinding(DataBindingComponent localBindingComponent, View root, Object[] bindings) {
        // The slots go in the order 5, then 2 and 1, 4 and 3, 9 and 8, 7 and 6. A change to the id
        // table means updating these indices to match, or views land in the wrong base fields.
        super(localBindingComponent, root, 0, (Guideline) bindings[5], (TextView) bindings[2], (TextView) bindings[1],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[8],
                (TextView) bindings[7], (TextView) bindings[6]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and asks for a rebind.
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
