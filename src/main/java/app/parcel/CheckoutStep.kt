package app.parcel

/**
 * The screens of the checkout flow, in flow order, each in the group its progress tab shows.
 * Deep links carry a step by its name (toString), read back with fromString/fromValue.
 */
enum class CheckoutStep(val group: StepGroup) {
    BILLING_ADDRESS(StepGroup.ADDRESS),
    SHIPPING_ADDRESS(StepGroup.ADDRESS),
    CC_STORE(StepGroup.DELIVERY),
    CC_METHOD(StepGroup.DELIVERY),
    CC_DATE(StepGroup.DELIVERY),
    CC_TIME(StepGroup.DELIVERY),
    CC_DETAILS(StepGroup.DELIVERY),
    SHIPPING_METHOD(StepGroup.DELIVERY),
    PAYMENT_METHOD(StepGroup.PAYMENT),
    PAYPAL_EXPRESS(StepGroup.PAYMENT),
    GLOBAL_E(StepGroup.PAYMENT),
    SUMMARY(StepGroup.SUMMARY),
    CONFIRMATION(StepGroup.SUMMARY);

    enum class StepGroup { ADDRESS, DELIVERY, PAYMENT, SUMMARY }

    companion object {
        fun fromString(value: String?): CheckoutStep? = entries.firstOrNull { it.name == value }

        fun fromValue(value: String?): CheckoutStep? = fromString(value)

        /** Home delivery: addresses, shipping method, payment, summary. */
        fun deliverySteps(): Array<CheckoutStep> =
            arrayOf(BILLING_ADDRESS, SHIPPING_ADDRESS, SHIPPING_METHOD, PAYMENT_METHOD, SUMMARY, CONFIRMATION)

        /** Pick-up or try-on in a store: store, method, date, time and contact details instead of a shipping address. */
        fun pickUpSteps(): Array<CheckoutStep> =
            arrayOf(BILLING_ADDRESS, CC_STORE, CC_METHOD, CC_DATE, CC_TIME, CC_DETAILS, PAYMENT_METHOD, SUMMARY, CONFIRMATION)
    }
}
