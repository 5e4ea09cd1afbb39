package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/**
 * A stored card row (StoredPaymentMethodAdapter): brand icon, last four digits, card type and expiry;
 * the container takes the tap;
 * selectionIndicator marks the chosen card.
 */
public abstract class StoredPaymentMethodItemBinding extends RootOnlyBinding {
    public final View container;
    public final ImageView cardIcon;
    public final TextView cardNumberText;
    public final TextView cardTypeText;
    public final TextView expiryText;
    public final ImageView selectionIndicator;

    protected StoredPaymentMethodItemBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            View container, ImageView cardIcon, TextView cardNumberText, TextView cardTypeText, TextView expiryText, ImageView selectionIndicator) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.cardIcon = cardIcon;
        this.cardNumberText = cardNumberText;
        this.cardTypeText = cardTypeText;
        this.expiryText = expiryText;
        this.selectionIndicator = selectionIndicator;
    }
}
