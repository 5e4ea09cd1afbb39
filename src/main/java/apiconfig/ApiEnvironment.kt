/*
 * Pairs each API environment constant with a fixed string and converts such strings back to
 * constants.
 */
package apiconfig

enum class ApiEnvironment(val stringValue: String) {
    Api(stringValue = "api"),
    Tapi(stringValue = "tapi"),
    Dapi(stringValue = "dapi"),
    Qapi(stringValue = "qapi");

    companion object {
        /**
         * Exact, case-sensitive match; null or any other string gives null.
         */
        fun parse(value: String?): ApiEnvironment? = when (value) {
            Api.stringValue -> Api
            Tapi.stringValue -> Tapi
            Dapi.stringValue -> Dapi
            Qapi.stringValue -> Qapi
            else -> null
        }
    }
}
