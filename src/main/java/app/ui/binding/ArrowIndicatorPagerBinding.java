/*
 * Binds a layout whose root view is an arrow indicator holding one view pager, and hands both
 * views to ArrowPagerBinding. It keeps no variables and observes nothing, so its only state is the
 * dirty flag. The constructor and invalidateAll set the flag and schedule a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brisadex.brisadex.R;

public class ArrowIndicatorPagerBinding extends ArrowPagerBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // mapBindings puts the view with this id in slot 1; slot 0 holds the root, so the array
        // needs length 2.
        viewIdMap.put(R.id.viewPager, 1);
    }
    // dirty flag
    private  long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public ArrowIndicatorPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }
    private ArrowIndicatorPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes arrowIndicator and the pager in slot 1 becomes viewPager; no
        // observed-field slots are reserved.
        super(bindingComponent, root, 0
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        , (de.renrifen.mad.core.view.viewpager.ViewPagerArrowIndicator) bindings[0]
        );
        this.arrowIndicator.setTag(null);
        // setRootTag stores this binding on the root view so it can be fetched from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
