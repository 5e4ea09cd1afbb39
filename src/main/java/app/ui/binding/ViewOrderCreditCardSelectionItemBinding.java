/*
 * Binds a stored-card row and hands its five views, together with the root, to
 * StoredPaymentMethodItemBinding: an icon, number, type and expiry texts, and a selection
 * indicator. It overrides none of the rebind methods, so invalidateAll, hasPendingBindings and
 * executeBindings behave as its superclass defines them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;

/**
 * Binds view_order_credit_card_selection_item, the stored card row of the card selection dialog.
 */
public class ViewOrderCreditCardSelectionItemBinding extends StoredPaymentMethodItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cardIcon, 1);
        viewIdMap.put(R.id.cardNumberText, 2);
        viewIdMap.put(R.id.cardTypeText, 3);
        viewIdMap.put(R.id.expiryText, 4);
        viewIdMap.put(R.id.selectionIndicator, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ViewOrderCreditCardSelectionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private ViewOrderCreditCardSelectionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[0] goes to the superclass as a View and is also kept below as rootLayout, so
        // both refer to the same root.
        super(bindingComponent, view, 0, (View) bindings[0], (ImageView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapping so setRootTag can store this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
