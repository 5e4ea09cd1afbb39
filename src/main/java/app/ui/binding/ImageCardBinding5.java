/*
 * Binds a card layout holding a button, a container, a drawee image view and a text view, with no
 * variables and no observed fields. Its only work is mapping the four views into the base class
 * and keeping the dirty flag that the binding base class checks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brisadex.brisadex.common.view.HBButton;

public class ImageCardBinding5 extends ImageCardBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Three id-mapped views take binding indices 1 to 3; index 0 holds the container.
        sViewsWithIds.put(2131363079, 1);
        sViewsWithIds.put(2131364282, 2);
        sViewsWithIds.put(2131362048, 3);
    }

    /**
     * Starts at -1 so every bit is set until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ImageCardBinding5(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }

    private ImageCardBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0, (HBButton) bindings[3], (ConstraintLayout) bindings[0], (SimpleDraweeView) bindings[1], (TextView) bindings[2]);

        this.container.setTag(null);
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
            // There is nothing to bind; clearing the flag lets hasPendingBindings report false.
            mDirtyFlags = 0;
        }

    }
}
