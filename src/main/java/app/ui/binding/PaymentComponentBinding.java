/*
 * Holds the payment component view of a layout as a public final field, assigned by the
 * constructor from a subclass's argument after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class PaymentComponentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.adyen.checkout.ui.core.AdyenComponentView paymentView;

    protected PaymentComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.adyen.checkout.ui.core.AdyenComponentView paymentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentView = paymentView;
    }
}
