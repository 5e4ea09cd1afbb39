/*
 * Collects eleven views that carry ids (text rows plus two plain separator views) and hands them
 * to AccountBaseBinding, keeping the root LinearLayout privately. mapBindings fills the array in
 * one walk of the tree. The constructor then clears the root's tag, registers the binding on the
 * root and queues a rebind, and that rebind only resets the dirty flags.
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
 * Binds view_my_hugo_boss_services_item: hands the views the screen reads to AccountBaseBinding, by id.
 */
public class FormButtonsBindingImpl extends AccountBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvContact, 1);
        viewIdMap.put(R.id.tvService, 2);
        viewIdMap.put(R.id.tvHbExperience, 3);
        viewIdMap.put(R.id.viewGiftCardSeparator, 4);
        viewIdMap.put(R.id.tvGiftCard, 5);
        viewIdMap.put(R.id.tvLocator, 6);
        viewIdMap.put(R.id.viewLocatorSeperator, 7);
        viewIdMap.put(R.id.tvBarcodeScanner, 8);
        viewIdMap.put(R.id.tvChangeCountry, 9);
        viewIdMap.put(R.id.tvAppVersion, 10);
        viewIdMap.put(R.id.tvConsentSetting, 11);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FormButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // There are 12 slots: the root plus the eleven ids in viewIdMap. This count must grow with
        // any id added there.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includedLayouts, viewIdMap));
    }

    private FormButtonsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The last two arguments take slot 11 before slot 10, so tvConsentSetting comes before
        // tvAppVersion in the superclass call. The argument position, not the slot number, decides
        // which field each view fills.
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used on the root, before setRootTag attaches the
        // binding to it.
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
            // Reads the flag inside the lock, so a value written by invalidateAll on another
            // thread is visible here.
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
     * Starts as all ones. The initializer runs after super returns, and the constructor's
     * invalidateAll then replaces the value with 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
