/*
 * Builds the binding for the store detail layout. ViewDataBinding.mapBindings walks the inflated
 * tree once and fills a 26-slot array, placing each view at the slot viewIdMap gives its id. The
 * private constructor then hands slots 1 to 25 to DetailsBindingBase in a fixed order and keeps
 * slot 0 as the root. No variables or observable fields are declared, so binding is only a
 * dirty-flag cycle: invalidateAll sets the flag and requests a rebind, hasPendingBindings reports
 * it, and executeBindings clears it.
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
import android.widget.Button;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds fragment_store_detail: hands the views the screen reads to DetailsBindingBase, by id.
 */
public class DetailsBinding extends DetailsBindingBase {
    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        // Each slot number here must equal the array index cast for that view in the private
        // constructor; a mismatch casts the wrong view or throws ClassCastException.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivStoreImage, 1);
        viewIdMap.put(R.id.btnSms, 2);
        viewIdMap.put(R.id.btnEmail, 3);
        viewIdMap.put(R.id.btnWhatsapp, 4);
        viewIdMap.put(R.id.tvWhatsappInfo, 5);
        viewIdMap.put(R.id.openingHoursSection, 6);
        viewIdMap.put(R.id.specialHoursSection, 7);
        viewIdMap.put(R.id.specialHoursContainer, 8);
        viewIdMap.put(R.id.tvAddress, 9);
        viewIdMap.put(R.id.tvPhone, 10);
        viewIdMap.put(R.id.tvCategories, 11);
        viewIdMap.put(R.id.tvSunday, 12);
        viewIdMap.put(R.id.tvMonday, 13);
        viewIdMap.put(R.id.tvTuesday, 14);
        viewIdMap.put(R.id.tvWednesday, 15);
        viewIdMap.put(R.id.tvThursday, 16);
        viewIdMap.put(R.id.tvFriday, 17);
        viewIdMap.put(R.id.tvSaturday, 18);
        viewIdMap.put(R.id.tvSundayHours, 19);
        viewIdMap.put(R.id.tvMondayHours, 20);
        viewIdMap.put(R.id.tvTuesdayHours, 21);
        viewIdMap.put(R.id.tvWednesdayHours, 22);
        viewIdMap.put(R.id.tvThursdayHours, 23);
        viewIdMap.put(R.id.tvFridayHours, 24);
        viewIdMap.put(R.id.tvSaturdayHours, 25);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public DetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 26 is the root plus the 25 mapped ids; the array must be larger than the highest slot,
        // 25, or mapBindings cannot store it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 26, includedLayouts, viewIdMap));
    }

    /**
     * The casts assume the layout's view types; for example, if tvAddress became a Button in the
     * layout, the (TextView) cast would still pass, since Button extends TextView, but a
     * LinearLayout there would throw.
     */
    private DetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (SimpleDraweeView) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag and then stores this binding on the root view, so the binding can
        // later be fetched from the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Called last, after every view is in place, so that the first rebind runs against a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because there is nothing else to track; any non-zero value counts
            // as pending.
            dirtyFlags = 0x1L;
        }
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
        // Returns true for every variable id even though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, a change notification never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the same lock that invalidateAll uses, so hasPendingBindings reads false
        // only after a completed pass.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings,
     * whatever invalidateAll writes.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
