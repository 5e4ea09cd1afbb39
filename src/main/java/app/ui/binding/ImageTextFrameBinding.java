/*
 * Binds a FrameLayout root with an icon, two texts and an action button into ImageHeaderBinding.
 * mapBindings fills a five-slot array from the static id table, and the private constructor casts
 * each slot into the base's parameter order and keeps the root. The only state is a pending flag,
 * since executeBindings writes nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.HBButton;

public class ImageTextFrameBinding extends ImageHeaderBinding {
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    // Views
    private final FrameLayout rootLayout;
    /**
     * Starts at -1, so the binding counts as pending before the constructor's invalidateAll sets
     * the value to 1.
     */
    private long dirtyFlags = -1;

    // View ID indices
    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = null;

        // These ids fill slots 1 to 4; the root is slot 0, so the array has 5 entries.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131363127, 1);
        viewIdIndexes.put(2131364466, 2);
        viewIdIndexes.put(2131364465, 3);
        viewIdIndexes.put(2131362105, 4);
    }

    public ImageTextFrameBinding(DataBindingComponent localBindingComponent, View root) {
        this(localBindingComponent, root, mapBindings(localBindingComponent, root, 5, includedLayouts, viewIdIndexes));
    }

    private ImageTextFrameBinding(DataBindingComponent localBindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the button comes from the last slot, and the
        // title comes from slot 3, ahead of the subtitle in slot 2.
        super(localBindingComponent, root, 0, (HBButton) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);

        this.rootLayout = (FrameLayout) bindings[0];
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
