/*
 * Binds a layout with a ConstraintLayout root and six id-mapped views, among them a pager, a
 * fallback view, a group and a footer, all passed to PagerLayoutBinding. With no variables or
 * observers, its cycle is one dirty bit. invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brisadex.brisadex.R;

public class ViewPagerLayoutBinding extends PagerLayoutBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.pager, 1);
        viewIdMap.put(R.id.contentGuide, 2);
        viewIdMap.put(R.id.topLine, 3);
        viewIdMap.put(R.id.fallbackView, 4);
        viewIdMap.put(R.id.group, 5);
        viewIdMap.put(R.id.footerLayout, 6);
    }
    // dirty flag
    private  long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public ViewPagerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 7 holds the root in slot 0 and the six mapped ids in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private ViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: root, group (5), pager
        // (1), guideline (2), fallback (4), footer (6), then the line view (3).
        super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Group) bindings[5]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (com.brisadex.brisadex.common.view.LoadingFallbackView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.view.View) bindings[3]
        );
        this.footerLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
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
