package callbacks

/**
 * Called when the notify button of an out-of-stock size is tapped: subscribe (true) or unsubscribe
 * (false) the back-in-stock alert for that size of the variant.
 */
typealias NotifyClickCallback = (notify: Boolean, sizeId: String, variantId: String) -> Unit
