/*
 * Two-state mode: only the exact string "native" or Boolean true yield NATIVE, and null or any
 * other input falls back to NONE.
 */
package app.config

enum class NativeMode(val stringValue: String?) {
	NATIVE("native"),
	NONE(null);

	companion object {
		fun fromValue(value: String?): NativeMode = when (value) {
			NATIVE.stringValue -> NATIVE
			else -> NONE
		}

		fun fromBoolean(value: Boolean?): NativeMode = when (value) {
			true -> NATIVE
			else -> NONE
		}

		val NativeMode.isNative: Boolean
			get() = this == NATIVE
	}
}
