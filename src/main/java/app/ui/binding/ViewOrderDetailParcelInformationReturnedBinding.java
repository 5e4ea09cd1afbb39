/*
 * Binds a returned-parcel section and passes its ten mapped views to ReturnParcelBinding, with no
 * expressions of its own: a triangle box, a status group, four step icons, an inner
 * ConstraintLayout and three status texts. mapBindings fills eleven slots, and the private
 * constructor casts each in slot order and calls invalidateAll. That sets dirtyFlags to 0x1 and
 * requests a rebind, which only clears the flags, so hasPendingBindings is true just between an
 * invalidateAll and the next executeBindings.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds view_order_detail_parcel_information_returned: hands the views the screen reads to ReturnParcelBinding, by id.
 */
public class ViewOrderDetailParcelInformationReturnedBinding extends ReturnParcelBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.boxTriangleReturn, 1);
        viewIdMap.put(R.id.groupReturnStatus, 2);
        viewIdMap.put(R.id.ivReturnStep1, 3);
        viewIdMap.put(R.id.ivReturnStep2, 4);
        viewIdMap.put(R.id.ivReturnStep3, 5);
        viewIdMap.put(R.id.ivReturnStep4, 6);
        // The id named parent is a child ConstraintLayout in slot 7, not the root; the root stays
        // in slot 0 as a LinearLayout.
        viewIdMap.put(R.id.parent, 7);
        viewIdMap.put(R.id.tvReturnStatus, 8);
        viewIdMap.put(R.id.tvReturnStatusInfo, 9);
        viewIdMap.put(R.id.tvReturnTracking, 10);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ViewOrderDetailParcelInformationReturnedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Eleven slots: the root plus one for each viewIdMap entry.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewIdMap));
    }

    private ViewOrderDetailParcelInformationReturnedBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments run in slot order 1 to 10, so the four step icons arrive as steps 1 to 4 in
        // that order.
        super(bindingComponent, view, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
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
     * This initializer runs before the constructor body, so invalidateAll's 0x1 replaces the
     * all-ones start.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
