package payment

import app.cash.paykit.core.models.sdk.CashAppPayCurrency

/**
 * The private constructor and sealed modifier keep OnFileAction and OneTimeAction as the only
 * subtypes, so a `when` over a PaymentAction is exhaustive. Both pass their scopeId and
 * referenceId up, so base-typed callers see the same values.
 */
sealed class PaymentAction private constructor(open val scopeId: String?, open val referenceId: String?) {

    /**
     * A payment request for an account on file.
     *
     * @param scopeId Scope ID of the request. Optional.
     * @param accountReferenceId Account reference ID. Optional.
     * @param referenceId Reference ID of the request. Optional.
     */
    data class OnFileAction(
        override val scopeId: String? = null,
        val accountReferenceId: String? = null,
        override val referenceId: String? = null
    ) : PaymentAction(scopeId, referenceId)

    /**
     * A one-time payment request for the specified amount and currency.
     *
     * @param currency The currency for the amount to be requested.
     * @param amount The amount to be requested.
     * @param scopeId Scope ID of the request. Optional.
     * @param referenceId Reference ID of the request. Optional.
     */
    data class OneTimeAction(
        val currency: CashAppPayCurrency?,
        val amount: Int?,
        override val scopeId: String? = null,
        override val referenceId: String? = null
    ) : PaymentAction(scopeId, referenceId)
}
