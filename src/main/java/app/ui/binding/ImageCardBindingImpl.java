/*
 * Finds the product row's views by id and hands them to OrderProductBinding, then keeps a single
 * dirty flag that marks whether a rebind is pending. No data is bound: executeBindings only clears
 * the flag.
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
 * Binds view_account_order_item_product: hands the views the screen reads to OrderProductBinding, by id.
 */
public class ImageCardBindingImpl extends OrderProductBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 1 to 5 follow the order OrderProductBinding's constructor expects, so changing a
        // number here means changing the matching cast below.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.productImage, 1);
        viewIdMap.put(R.id.nameText, 2);
        viewIdMap.put(R.id.sizeText, 3);
        viewIdMap.put(R.id.priceText, 4);
        viewIdMap.put(R.id.reOrderButton, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ImageCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots: the root LinearLayout at 0 plus the five mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private ImageCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (Button) bindings[5]
);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag under the lock makes hasPendingBindings report true until
        // executeBindings resets it to 0.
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
     * Starts with every bit set, but the constructor's invalidateAll runs after this initializer
     * and sets it to 1, so a new binding has one pending rebind.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
