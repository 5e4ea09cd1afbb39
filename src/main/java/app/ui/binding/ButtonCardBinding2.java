/*
 * Binds a six-slot view array into the fields of ButtonPanelBinding, with the root view itself
 * serving as contentLayout instead of being held in a field here. The public constructor resolves
 * the views through mapBindings and the static id table; the private one casts each slot and
 * passes it up. Nothing is bound to data, so the binding keeps only a pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.HBButton;

public class ButtonCardBinding2 extends ButtonPanelBinding {
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * -1 sets every bit, so a rebind is reported as pending until executeBindings runs;
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    // View ID indices
    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = null;

        // These entries fill slots 1 to 5; slot 0 is the root, hence the size 6.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131363007, 1);
        viewIdIndexes.put(2131362314, 2);
        viewIdIndexes.put(2131364655, 3);
        viewIdIndexes.put(2131364377, 4);
        viewIdIndexes.put(2131362134, 5);
    }

    public ButtonCardBinding2(DataBindingComponent localBindingComponent, View root) {
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 6, includedLayouts, viewIdIndexes));
    }

    private ButtonCardBinding2(DataBindingComponent localBindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, becomes contentLayout, and bindings[4] and bindings[3] go to the
        // title and subtitle parameters in that order.
        super(localBindingComponent, root, 0, (HBButton) bindings[5], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2],
                (ImageButton) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);

        // contentLayout is the root view here, so this clears the root's plain tag before
        // setRootTag attaches the binding.
        this.contentLayout.setTag(null);
        setRootTag(root);

        // Schedules the first rebind.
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
