/*
 * Suspending named-function calls with string arguments, plus notifications addressed by callback
 * key.
 */
package com.galdalio.social_commerce_sdk.data

interface ViewActions {
    suspend fun invoke(function: String, arguments: String): Any?
    fun notifyView(callbackKey: String, info: Any)
}
