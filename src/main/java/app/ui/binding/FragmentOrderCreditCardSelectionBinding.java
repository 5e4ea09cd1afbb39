/*
 * Wraps the inflated card dialog: mapBindings fills a seven-slot array, and the private
 * constructor hands the root and the six id-mapped views to ListBinding2 in slot order, then tags
 * the root and starts a rebind. A dirty-flag word records whether a rebind is pending:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * binding's own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.R;

/**
 * Binds fragment_order_credit_card_selection: the stored card selection dialog (CreditCardSelectionDialog),
 * a list of cards over a dimmed background with a close image.
 */
public class FragmentOrderCreditCardSelectionBinding extends ListBinding2 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imageOne, 1);
        viewIdMap.put(R.id.imageTwo, 2);
        viewIdMap.put(R.id.recyclerView, 3);
        viewIdMap.put(R.id.titleView, 4);
        viewIdMap.put(R.id.subtitleView, 5);
        viewIdMap.put(R.id.separatorView, 6);
    }
    /**
     * Field initialisers run after the super call and before the constructor body, so this
     * all-ones value holds only until the constructor's invalidateAll replaces it with 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public FragmentOrderCreditCardSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
    }

    private FragmentOrderCreditCardSelectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2],
                (RecyclerView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (View) bindings[6]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks bit 0 dirty, so hasPendingBindings reports true until the scheduled
            // executeBindings resets the word to 0.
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
            // Nothing is bound to a view, so clearing the flags is the whole effect; after one
            // pass hasPendingBindings returns false until invalidateAll is called again.
            dirtyFlags = 0;
        }
    }
}
