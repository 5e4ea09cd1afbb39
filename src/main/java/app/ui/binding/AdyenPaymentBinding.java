package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.adyen.checkout.ui.core.AdyenComponentView;
import com.brisadex.brisadex.common.view.HBButton;

/**
 * The Adyen card payment screen (AdyenCheckoutFragment): the view the card component is attached to
 * and the pay button.
 */
public abstract class AdyenPaymentBinding extends RootOnlyBinding {
    public final AdyenComponentView paymentView;
    public final HBButton button;

    protected AdyenPaymentBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            AdyenComponentView paymentView, HBButton button) {
        super(bindingComponent, view, localFieldCount);
        this.paymentView = paymentView;
        this.button = button;
    }
}
