/*
 * Names the vendor-neutral event parameters by the strings the trackers send, each key's value
 * being its snake_case name, e.g. SHIPPING_TIER sends "shipping_tier".
 */
package app.analytics.fields

enum class EventFieldKeys(override val value: String) : EventField {
    PAGE_CATEGORY("page_category"),
    CURRENCY("currency"),
    VALUE("value"),
    COUPON("coupon"),
    PAYMENT_TYPE("payment_type"),
    ITEMS("items"),
    HASHED_ORDER_NUMBER("hashed_order_number"),
    AFFILIATION("affiliation"),
    SHIPPING_TOTAL("shipping_total"),
    TAX_TOTAL("tax_total"),
    PAYMENT_METHOD_ID("payment_method_id"),
    SHIPPING_METHOD_ID("shipping_method_id"),
    SHIPPING_TIER("shipping_tier")
}
