/*
 * Wraps the inflated stored card dialog: mapBindings fills a five-slot array, and the private
 * constructor builds a separate ViewOrderCreditCardSelectionItemBinding over the view in slot 1.
 * It passes that binding, the two buttons and the close image up to
 * StoredPaymentMethodsDialogBinding, then clears the root's tag, attaches the binding and calls
 * invalidateAll as the parent class defines it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;

/**
 * Binds fragment_order_credit_card_selection_primary, the stored card dialog; the included card row
 * (view_order_credit_card_selection_item) gets its own binding.
 */
public class FragmentOrderCreditCardSelectionPrimaryBinding extends StoredPaymentMethodsDialogBinding {
    /**
     * Null means mapBindings tracks no include here, so the card row arrives as a plain view found
     * by its id, and the constructor wraps it in its own binding.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.storedCardItem, 1);
        viewIdMap.put(R.id.primaryButton, 2);
        viewIdMap.put(R.id.secondaryButton, 3);
        viewIdMap.put(R.id.closeButton, 4);
    }

    public FragmentOrderCreditCardSelectionPrimaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private FragmentOrderCreditCardSelectionPrimaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, new ViewOrderCreditCardSelectionItemBinding(bindingComponent, (View) bindings[1]),
                (Button) bindings[2], (Button) bindings[3], (ImageView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
