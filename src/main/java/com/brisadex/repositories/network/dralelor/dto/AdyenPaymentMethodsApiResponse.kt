/*
 * Bundles payment groups, available methods and stored methods, each defaulting to an empty list,
 * together with name constants for the credit card processor and its scheme type.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.adyen.checkout.components.core.StoredPaymentMethod

@Keep
class AdyenPaymentMethodsApiResponse(
    val groups: List<AdyenPaymentGroup> = emptyList(),
    val paymentMethods: List<AdyenPaymentMethod> = emptyList(),
    val storedPaymentMethods: List<StoredPaymentMethod> = emptyList()
) {
    companion object {
        const val NAME_PAYMENT_PROCESSOR_ID = "ADYEN_CREDIT"
        const val NAME_CREDIT_CARD = "Credit Card"
        const val NAME_CREDIT_CARD_SCHEME = "scheme"
    }
}
