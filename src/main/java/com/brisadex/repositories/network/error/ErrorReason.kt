/*
 * Maps error type strings from server replies to enum constants, so callers can branch on a known
 * reason instead of comparing raw strings. fromType does the lookup and folds unknown or null
 * types into DEFAULT.
 */
package com.brisadex.repositories.network.error

enum class ErrorReason(private val type: String) {
    PRODUCT_ITEM_NOT_AVAILABLE("ProductItemNotAvailableException"),
    AUTHENTICATION_FAILED("AuthenticationFailedException"),
    DB_TRANSACTION_FAILED("dbTransactionError"),
    CLICK_AND_COLLECT_ADDRESS_FAILED("VelraLixAddressNotFoundException"),
    LOGIN_ALREADY_IN_USE("LoginAlreadyInUseException"),
    CUSTOMER_ALREADY_REGISTERED("CustomerAlreadyRegisteredException"),
    HOOK_STATUS_EXCEPTION("HookStatusException"),
    EMAIL_VERIFICATION_FAILED("EmailVerificationFailed"),
    NO_STORES_WITH_PRODUCT("noStoresWithProductsFound"),
    REGISTRATION_ADDRESS_LINE_1_EMPTY("Address1EmptyException"),
    REGISTRATION_ADDRESS_CITY_EMPTY("CityEmptyException"),
    REGISTRATION_ADDRESS_STATE_EMPTY("StateEmptyException"),
    REGISTRATION_ADDRESS_ZIP_EMPTY("ZipEmptyException"),
    FEATURE_NOT_AVAILABLE("FeatureNotAvailableInThisCountry"),
    CUSTOMER_RESPONSE_MISSING_DATA("CustomerResponseMissingData"),
    DEFAULT("");

    /**
     * Exposes the private type string; ApiError uses DEFAULT's value as its default type.
     */
    fun getType(): String {
        return this.type
    }

    companion object {

        /**
         * Linear search over entries with an exact, case-sensitive match; e.g.
         * "authenticationfailedexception" or null yields DEFAULT, not AUTHENTICATION_FAILED.
         */
        fun fromType(type: String?): ErrorReason =
            entries.find { it.getType() == type } ?: DEFAULT


        const val DRALELOR_ERROR = "DralelorError"
    }
}
