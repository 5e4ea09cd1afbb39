/*
 * Payment method identifiers, each paired with the backend id string that the mappers compare
 * against.
 */
package com.brisadex.repositories.network.dralelor.dto

enum class DraleLorPaymentMethodId(val id: String) {
    CREDIT_CARD("CREDIT_CARD"), PAYPAL("PAYPAL"), PAYPAL_EXPRESS("PAYPAL_EXPRESS"), AFTERPAY(
        "AFTERPAY"
    ),
    /**
     * For the Klarna entries the constant names and id strings differ, for example
     * "KLARNA_PAYLATER", so compare on id.
     */
    KLARNA_PAY_LATER("KLARNA_PAYLATER"), KLARNA_PAY_NOW(
        "KLARNA_PAYNOW"
    ),
    KLARNA_ACCOUNT("KLARNA_ACCOUNT"), KLARNA_SLITEIT(
        "KLARNA_SLICEIT"
    ),
    KLARNA_SLICEIT_US("KLARNA_SLICEIT_US");

    companion object
}
