/*
 * Binds a header card layout and passes eight views to CustomerCardBinding: logged-in and
 * logged-out sections, two name texts, a customer number, a barcode image and two buttons. The
 * public constructor maps them into nine slots, and the private one casts each slot in the order
 * the superclass expects, tags the root and calls invalidateAll. With no expressions, a rebind
 * only clears dirtyFlags, so hasPendingBindings is true between an invalidateAll and the next
 * executeBindings.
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
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds view_my_hugo_boss_header_logged_in_item: hands the views the screen reads to CustomerCardBinding, by id.
 */
public class ViewMyBrisaDexHeaderLoggedInItemBinding extends CustomerCardBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Both section layouts go to the superclass as plain View, in slots 1 and 2.
        viewIdMap.put(R.id.layoutLoggedIn, 1);
        viewIdMap.put(R.id.layoutLoggedOut, 2);
        viewIdMap.put(R.id.tvWelcomeName, 3);
        viewIdMap.put(R.id.tvFullName, 4);
        viewIdMap.put(R.id.tvCustomerNumber, 5);
        viewIdMap.put(R.id.ivBarcode, 6);
        viewIdMap.put(R.id.btnQr, 7);
        viewIdMap.put(R.id.btnMembership, 8);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ViewMyBrisaDexHeaderLoggedInItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewIdMap));
    }

    private ViewMyBrisaDexHeaderLoggedInItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order must match viewIdMap's slot numbers; moving an id there without
        // reordering here hands the wrong view to a superclass field.
        super(bindingComponent, view, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (Button) bindings[7]
            , (Button) bindings[8]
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
     * This is initialized before the constructor body runs, despite its position, and
     * invalidateAll then sets it to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
