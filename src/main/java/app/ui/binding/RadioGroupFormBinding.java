/*
 * Binds a form layout under a ConstraintLayout root with a button, a plain View, a TextView, a
 * RadioGroup and six radio buttons, all held by the superclass. The static map places the ten
 * child ids in slots 1 to 10, and mapBindings returns eleven slots with the root at 0. The private
 * constructor casts each slot to the type the superclass expects. No variables or observed fields
 * exist, so executeBindings only clears the dirty flag that construction sets.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RadioGroupFormBinding extends PaymentMethodsBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1;

    static {
        // Slot 1 is the plain View, 2 the TextView, 3 the RadioGroup, 4 to 9 the radio buttons and
        // 10 the button, as the casts below show.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131362619, 1);
        viewIdMap.put(2131364224, 2);
        viewIdMap.put(2131363724, 3);
        viewIdMap.put(2131363696, 4);
        viewIdMap.put(2131363703, 5);
        viewIdMap.put(2131363690, 6);
        viewIdMap.put(2131363700, 7);
        viewIdMap.put(2131363701, 8);
        viewIdMap.put(2131363702, 9);
        viewIdMap.put(2131362082, 10);
    }

    public RadioGroupFormBinding(@Nullable
            androidx.databinding.DataBindingComponent bindingComponent,
             @NonNull
            View view) {
        // Eleven slots: the root at 0 plus ten mapped ids.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 11,
                includes, viewIdMap));
    }

    private RadioGroupFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The button from slot 10 comes first, and the radio buttons go in slot order 6, 4, 7, 8,
        // 9, 5, so each superclass radio parameter is tied to one id. Reordering these casts would
        // change which button each field points to.
        super(bindingComponent, view, 0, (com.brisadex.brisadex.common.view.HBButton) bindings[10],
                (android.view.View) bindings[1], (android.widget.RadioButton) bindings[6],
                (android.widget.RadioButton) bindings[4], (android.widget.RadioButton) bindings[7],
                (android.widget.RadioButton) bindings[8], (android.widget.RadioButton) bindings[9],
                (android.widget.RadioButton) bindings[5], (android.widget.RadioGroup) bindings[3],
                (android.widget.TextView) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag that marked the root for mapBindings is cleared before setRootTag stores this
        // binding on it.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 0x1 and requests the first rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
