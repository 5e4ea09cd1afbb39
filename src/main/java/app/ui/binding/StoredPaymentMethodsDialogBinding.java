/*
 * Gathers the stored card dialog's views for the dialog code. The saved card row arrives as its
 * own StoredPaymentMethodItemBinding, so its icon, digits and selection indicator are reached
 * through that nested binding, not from here. A subclass supplies all four views, and the root and
 * field count go to RootOnlyBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;

/**
 * The stored card dialog (StoredPaymentMethodsDialog): the saved card row, "use this card" (primary),
 * "choose another card" (secondary) and close.
 */
public abstract class StoredPaymentMethodsDialogBinding extends RootOnlyBinding {
    /**
     * A nested binding, not a view; use its fields or its root to reach the row.
     */
    public final StoredPaymentMethodItemBinding storedCardItem;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView closeButton;

    protected StoredPaymentMethodsDialogBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            StoredPaymentMethodItemBinding storedCardItem, Button primaryButton, Button secondaryButton, ImageView closeButton) {
        super(bindingComponent, view, localFieldCount);
        this.storedCardItem = storedCardItem;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeButton = closeButton;
    }
}
