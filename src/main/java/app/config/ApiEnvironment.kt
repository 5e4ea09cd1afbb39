/*
 * Pairs each constant with a string; fromValue maps back, giving null for null or unknown input.
 */
package app.config

enum class ApiEnvironment(val stringValue: String) {
	P("api"),
	T("tapi"),
	D("dapi"),
	Q("qapi");

	companion object {
		fun fromValue(value: String?): ApiEnvironment? = when (value) {
			P.stringValue -> P
			T.stringValue -> T
			D.stringValue -> D
			Q.stringValue -> Q
			else -> null
		}
	}
}
