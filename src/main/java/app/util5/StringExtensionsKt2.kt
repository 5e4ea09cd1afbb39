package app.util5

import android.graphics.Color
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

fun String.isNotPrefixed(prefix: String): Boolean {
    return !startsWith(prefix) && !startsWith("_")
}

/**
 * A variation group id: the prefixed style number with the colour code after "_" (prefix "hbeu",
 * style "50487374", colour "001" give "hbeu50487374_001"), as opposed to a master id or a SKU.
 */
fun String.isVariantId(prefix: String): Boolean {
    return startsWith(prefix) && contains("_")
}

fun String.isPrivatePrefixed(prefix: String): Boolean {
    return startsWith("_$prefix")
}

/**
 * Gives null where Color.parseColor would throw: IllegalArgumentException, or
 * StringIndexOutOfBoundsException for an empty string.
 */
fun String.parseColorOrNull(): Int? {
    return try {
        Color.parseColor(this)
    } catch (_: IllegalArgumentException) {
        null
    } catch (_: StringIndexOutOfBoundsException) {
        null
    }
}

/**
 * Returns 64 lowercase hex characters, or "" if hashing throws.
 */
fun String.sha256Hex(): String {
    return try {
        val md = MessageDigest.getInstance("SHA-256")
        val bytes = md.digest(this.toByteArray(StandardCharsets.UTF_8))
        val hexString = StringBuffer()


        for (byte in bytes) {
            // The mask maps negative bytes into 0..255. For example, -1 becomes "ff", and 10
            // becomes "a", which is padded to "0a".
            val hex = Integer.toHexString(0xff and byte.toInt())
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
        hexString.toString()
    } catch (_: Exception) {
        ""
    }
}
