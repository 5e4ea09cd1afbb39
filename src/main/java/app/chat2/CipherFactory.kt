/*
 * Builds CipherWrapper instances and runs their init before returning them, so callers get a
 * Cipher already set up with the given mode, key and optional parameters.
 */
package app.chat2

import java.security.Key
import java.security.spec.AlgorithmParameterSpec

open class CipherFactory {
    open fun createCipher(transformation: String, opmode: Int, key: Key?): CipherWrapper {
        return CipherWrapper(transformation, opmode, key).init()
    }

    open fun createCipher(
        transformation: String,
        opmode: Int,
        key: Key?,
        params: AlgorithmParameterSpec?
    ): CipherWrapper {
        return CipherWrapper(transformation, opmode, key, params).init()
    }
}
