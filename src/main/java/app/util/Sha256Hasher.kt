/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns lowercase hex, with two characters per
 * byte.
 */
package app.util

import java.security.MessageDigest

object Sha256Hasher {

    fun sha256Hex(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(input.toByteArray(Charsets.UTF_8))
        return bytes.fold("") { str, byte -> str + "%02x".format(byte) }
    }
}
