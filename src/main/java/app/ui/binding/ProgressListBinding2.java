/*
 * Binds a progress-list screen made of a root layout, back and next buttons, a recycler list, a
 * linear progress indicator and three labels, with no variables or observed fields. The seven
 * id-mapped views take binding indices 1 to 7 and the root takes index 0, all passed to the base
 * class. executeBindings only clears the dirty flag, so the binding exists to hand typed views to
 * callers.
 */
package app.ui.binding;

import com.brisadex.brisadex.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public class ProgressListBinding2 extends ProgressListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.first_label, 3);
        sViewsWithIds.put(R.id.second_label, 4);
        sViewsWithIds.put(R.id.third_label, 5);
        sViewsWithIds.put(R.id.next_button, 6);
        sViewsWithIds.put(R.id.progress_indicator, 7);
    }

    private long mDirtyFlags = -1L;

    public ProgressListBinding2(DataBindingComponent bindingComponent, View root) {

        // 8 is the array size: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

    }

    private ProgressListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageButton) bindings[2], (ImageButton) bindings[6], (RecyclerView) bindings[1], (LinearProgressIndicator) bindings[7], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);

        // The root was found by its tag; the tag is cleared once the view is held.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return mDirtyFlags != 0;
        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 1L is the single full-rebind bit; with nothing to bind it only keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Reports every id as set while storing nothing.
        return true;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }

    }
}
