/*
 * Turns the inflated account-menu view into an AccountMenuBinding. mapBindings fills a nine-slot
 * array once; the private constructor casts slots 1 to 8 into the superclass fields and keeps slot
 * 0 as the root. No data is bound, so the dirty flag only records whether a rebind was requested
 * and not yet executed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import android.widget.TextView;

/**
 * Binds view_my_hugo_boss_my_data_item: hands the views the screen reads to AccountMenuBinding, by id.
 */
public class ButtonBarBinding3 extends AccountMenuBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvPersonalData, 1);
        viewIdMap.put(R.id.tvCreditCard, 2);
        viewIdMap.put(R.id.tvAddresses, 3);
        viewIdMap.put(R.id.tvOrders, 4);
        viewIdMap.put(R.id.tvCommunicationSettings, 5);
        viewIdMap.put(R.id.tvLoyalty, 6);
        viewIdMap.put(R.id.dividerLoyalty, 7);
        viewIdMap.put(R.id.tvLogout, 8);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ButtonBarBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Nine slots: slot 0 for the root plus the eight mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewIdMap));
    }

    private ButtonBarBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding after its plain tag is cleared, so the binding can be
        // fetched from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Sets only bit 0 and asks for a rebind; hasPendingBindings stays true until
        // executeBindings clears the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is replaced by 1 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
