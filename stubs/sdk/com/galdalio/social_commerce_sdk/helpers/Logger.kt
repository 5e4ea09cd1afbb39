// Stand-in for a part of the Galdalio live-shopping SDK that the first commit's SDK files call and that no registry serves.
package com.galdalio.social_commerce_sdk.helpers

import android.util.Log

interface Logger {
    fun debug(message: String)
    fun error(message: String, error: Throwable? = null)
}

class LoggerImpl : Logger {
    override fun debug(message: String) {
        Log.d(TAG, message)
    }

    override fun error(message: String, error: Throwable?) {
        Log.e(TAG, message, error)
    }

    private companion object {
        const val TAG = "GaldalioSDK"
    }
}
