/*
 * Pairs each order kind with a lowercase string value and tells try-on and pick-up apart from home
 * orders.
 */
package app.checkout3

enum class OrderType(val orderType: String) {
    TRY_ON("tryon"),
    PICK_UP("pickup"),
    HOME("home");

    companion object {
        fun OrderType.isTryOnOrPickUp(): Boolean {
            return this == TRY_ON || this == PICK_UP
        }
    }
}
