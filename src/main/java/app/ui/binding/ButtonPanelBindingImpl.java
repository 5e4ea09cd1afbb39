/*
 * Binds a layout whose LinearLayout root holds a button, an inner LinearLayout and two labels. The
 * public constructor asks ViewDataBinding.mapBindings for five slots, the root plus the four ids
 * in viewIdMap. The private constructor casts each slot to its view type and hands them to the
 * parent. After the root tag is cleared and the binding is stored on the view, invalidateAll marks
 * it dirty; a later executeBindings pass only clears the flag, because setVariable stores nothing
 * and onFieldChange reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;
import com.brisadex.brisadex.common.view.HBButton;

public class ButtonPanelBindingImpl extends ButtonLinearTextBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * ids start at 1.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.button_layout, 1);
        viewIdMap.put(R.id.upper_label_text, 2);
        viewIdMap.put(R.id.lower_label_text, 3);
        viewIdMap.put(R.id.button, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ButtonPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap))
 ;
    }
    private ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order differs from argument order: R.id.button sits in slot 4 but is the first view
        // passed.
        super(bindingComponent, view, 0
            , (HBButton) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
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
