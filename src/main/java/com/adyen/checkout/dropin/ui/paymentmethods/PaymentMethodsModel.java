/*
 * Holds the stored and the other payment methods as two lists behind plain accessors; each starts
 * as an empty list, getters hand out the live list, and setters swap in the caller's list as
 * given, null included.
 */
package com.adyen.checkout.dropin.ui.paymentmethods;

import com.adyen.checkout.base.model.paymentmethods.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

public final class PaymentMethodsModel {
    private List<PaymentMethod> storedPaymentMethods = new ArrayList();
    private List<PaymentMethod> paymentMethods = new ArrayList();

    public final List<PaymentMethod> getPaymentMethods() {
        return this.paymentMethods;
    }

    public final List<PaymentMethod> getStoredPaymentMethods() {
        return this.storedPaymentMethods;
    }

    public final void setPaymentMethods(List<PaymentMethod> list) {
        this.paymentMethods = list;
    }

    public final void setStoredPaymentMethods(List<PaymentMethod> list) {
        this.storedPaymentMethods = list;
    }
}
