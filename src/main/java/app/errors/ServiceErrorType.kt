/*
 * Maps status code strings to known service error kinds.
 */
package app.errors

enum class ServiceErrorType(val type: String) {

    CUSTOMER_ALREADY_REGISTERED("40902"),

    ADDRESS_INVALID("40004"),

    NONE("");

    companion object {
        fun fromType(type: String?): ServiceErrorType? {
            type ?: return null
            // Null and unmatched codes both give null.
            return values().find { it.type == type }
        }
    }
}
