/*
 * Pairs each page type with a fixed string value and resolves a string back to its page type.
 */
package app.analytics4

enum class PageType(val value: String) {
    PLP("category_producthits"),
    PDP("product"),
    DASHBOARD("hubpage"),
    ONBOARDING("onboarding"),
    SEARCH("search"),
    HOME("home"),
    MY_ACCOUNT("MyAccount"),
    CART("Cart"),
    CHECKOUT("checkout"),
    STORE_LOCATOR("StoreLocator"),
    CUSTOMER_SERVICE("customerservice"),
    TRACK_AND_TRACE("trackandtrace"),
    ORDER_CONFIRMATION("orderconfirmation"),
    WISHLIST("Wishlist"),
    ERROR("error"),
    RETAIL("retail"),
    CONTENT("content"),
    DRESSING_ROOM("DressingRoom"),
    ORDER_STATUS("OrderStatusAndReturnPortal"),
    RETURN_LABEL("ReturnLabel"),
    FASHION_STORIES("fashionstories"),
    PERSONAL_SHOPPING("personalshopping"),
    PROMOTIONS("MyPromotions"),
    UNDEFINED("");

    companion object {
        /**
         * Compares case-sensitively against every entry in declaration order and returns the first
         * match, so "Home" finds nothing while "home" gives HOME; an unmatched string returns
         * UNDEFINED instead of throwing.
         */
        fun fromValue(value: String): PageType =
            PageType.entries.firstOrNull { it.value == value }
                ?: UNDEFINED
    }
}
