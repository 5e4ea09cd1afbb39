/*
 * Holds one javax.crypto Cipher with its transformation, mode, key and optional parameter spec.
 * init must run before any other method, because each of them reads the lateinit cipher, which
 * then backs doFinal, the stream wrappers and the IV reads.
 */
package app.chat2

import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.security.Key
import java.security.spec.AlgorithmParameterSpec

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream

open class CipherWrapper(
    private var transformation: String,
    private var opmode: Int,
    private var key: Key?,
) {

    /**
     * Set by the first init call; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cipher: Cipher

    private var params: AlgorithmParameterSpec? = null

    constructor(
        transformation: String,
        opmode: Int,
        key: Key?,
        params: AlgorithmParameterSpec?
    ) : this(transformation, opmode, key) {
        this.params = params
    }

    /**
     * Base64-decodes the string and returns a stream that passes those bytes through the cipher as
     * they are read.
     */
    open fun decryptStream(encryptedKey: String): CipherInputStream {
        val inputStream: InputStream = ByteArrayInputStream(Base64.decode(encryptedKey, Base64.DEFAULT))
        return CipherInputStream(inputStream, cipher)
    }

    open fun createOutputStream(byteArrayOutputStream: ByteArrayOutputStream): CipherOutputStream {
        return CipherOutputStream(byteArrayOutputStream, cipher)
    }

    open fun doFinal(data: ByteArray?): ByteArray {
        return cipher.doFinal(data)
    }

    open fun init(): CipherWrapper {
        // The Cipher is created only once; later init calls reinitialize that same instance with
        // the stored mode, key and params.
        if (!::cipher.isInitialized) {
            cipher = Cipher.getInstance(transformation)
        }

        if (params != null) {
            cipher.init(opmode, key, params!!)
        } else {
            cipher.init(opmode, key)
        }

        return this
    }

    open fun getIv(): ByteArray {
        return cipher.iv
    }

}
