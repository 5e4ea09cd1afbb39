package app.analytics2

import android.os.Bundle
import android.os.Parcelable
import app.analytics.events.CheckoutEvent
import app.analytics.events.EventName
import app.analytics.fields.EventField
import app.analytics.fields.EventFieldKeys
import app.analytics8.toBundleProvider
import app.product.ProductItem

/**
 *
 * Handles:
 * - Event name mapping (with Firebase naming conventions)
 * - Field name mapping (with Firebase parameter naming)
 * - Type conversion (event field values -> Firebase Bundle types)
 *
 */
internal object AnalyticsMapper {

    // Event-specific mappings for Firebase
    private val eventNames = mapOf(
        CheckoutEvent.SHIPPING_INFORMATION to "add_shipping_info",
        CheckoutEvent.PAYMENT_METHOD_SELECTED to "add_payment_info",
        CheckoutEvent.PURCHASE to "purchase",
    )

    // Field mappings for Firebase parameters
    private val eventFieldNames = mapOf(
        EventFieldKeys.PAGE_CATEGORY to CustomDimension.PAGE_CATEGORY.value,
        EventFieldKeys.CURRENCY to "currency",
        EventFieldKeys.VALUE to "value",
        EventFieldKeys.COUPON to "coupon",
        EventFieldKeys.PAYMENT_TYPE to "payment_type",
        EventFieldKeys.ITEMS to "items",
        EventFieldKeys.HASHED_ORDER_NUMBER to "transaction_id",
        EventFieldKeys.AFFILIATION to "affiliation",
        EventFieldKeys.SHIPPING_TOTAL to "shipping",
        EventFieldKeys.TAX_TOTAL to "tax",
        EventFieldKeys.PAYMENT_METHOD_ID to CustomDimension.PARAM_CD_PAYMENT.value,
        EventFieldKeys.SHIPPING_METHOD_ID to CustomDimension.PARAM_CD_SHIPMENT.value,
        EventFieldKeys.SHIPPING_TIER to "shipping_tier"
    )

    /**
     * Get Firebase event name for an event
     * Returns null if no Firebase-specific mapping exists
     */
    fun getEventName(eventName: EventName): String? {
        // Only these three checkout events are mapped. Every other event gets FirebaseTracker's
        // sanitized fallback name.
        return eventNames[eventName]
    }

    /**
     * Get Firebase parameter name for an event field
     * Returns null if no Firebase-specific mapping exists
     */
    fun getEventFieldName(eventField: EventField): String? = eventFieldNames[eventField]

    /**
     * Convert a set of field parameters to Firebase Bundle format
     */
    fun toBundle(parameters: Map<out EventField, Any?>): Bundle {
        val bundle = Bundle()
        parameters.forEach { (field, value) ->
            val eventParamName = getEventFieldName(field) ?: return@forEach
            // A null value reaches the else branch and is stored as a null string.
            when (value) {
                is String -> bundle.putString(eventParamName, value)
                is Int -> bundle.putInt(eventParamName, value)
                is Long -> bundle.putLong(eventParamName, value)
                is Double -> bundle.putDouble(eventParamName, value)
                is Boolean -> bundle.putBoolean(eventParamName, value)
                is List<*> -> putListParam(bundle, eventParamName, value)
                else -> bundle.putString(eventParamName, value?.toString())
            }
        }
        return bundle
    }

    private fun putListParam(bundle: Bundle, key: String, value: List<*>) {
        // Lists of ProductItem objects are converted to item bundles
        if (value.all { it is ProductItem }) {
            @Suppress("UNCHECKED_CAST")
            val productItems = (value as List<ProductItem>).map {
                it.toBundleProvider().toBundle()
            }
            bundle.putParcelableArrayList(key, ArrayList(productItems))
        } else if (value.all { it is Bundle }) {
            @Suppress("UNCHECKED_CAST")
            val bundleList = value as List<Bundle>
            bundle.putParcelableArrayList(key, ArrayList(bundleList))
        } else if (value.all { it is Parcelable }) {
            @Suppress("UNCHECKED_CAST")
            val parcelableList = value as List<Parcelable>
            val arrayList = ArrayList(parcelableList)
            bundle.putParcelableArrayList(key, arrayList)
        } else {
            // For non-parcelable lists, we'll store as string representation
            bundle.putString(key, value.toString())
        }
    }
}
