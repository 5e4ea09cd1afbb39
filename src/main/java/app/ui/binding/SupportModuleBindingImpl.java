/*
 * Binds a layout with a ConstraintLayout root, a divider and a SupportModuleView. The public
 * constructor has mapBindings gather three slots, the root plus R.id.divider_view and
 * R.id.support_button, and the private one casts and forwards them. It then clears the root's tag,
 * records the binding on the view with setRootTag and calls invalidateAll, which sets the dirty
 * flag and requests a rebind. executeBindings later zeroes the flag and touches no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;
import com.brisadex.brisadex.common.view.SupportModuleView;

public class SupportModuleBindingImpl extends SupportModuleBinding4  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.divider_view, 1);
        viewIdMap.put(R.id.support_button, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SupportModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap))
 ;
    }
    private SupportModuleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The divider from slot 1 goes up first as a plain View, then the support view from slot
        // 2.
        super(bindingComponent, view, 0
            , (View) bindings[1]
            , (SupportModuleView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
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

    /**
     * No variable is stored; the call reports success for any id.
     */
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
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
