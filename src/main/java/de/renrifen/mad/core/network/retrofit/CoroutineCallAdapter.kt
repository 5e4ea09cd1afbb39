/*
 * Turns a Retrofit Call into a Deferred whose result comes from NetworkCallHandler.fetchData, run
 * on the IO dispatcher.
 */
package de.renrifen.mad.core.network.retrofit

import de.renrifen.mad.core.network.ApiResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * CoroutineCallAdapter
 *
 * Coroutine [Deferred] [Call]
 */
class CoroutineCallAdapter<T>(private val responseType: Class<T>):
    CallAdapter<T, Deferred<ApiResponse<T>>> {

    override fun responseType() = responseType
    override fun adapt(call: Call<T>): Deferred<ApiResponse<T>> {
        // async starts at once, so the request runs when adapt is called, not on await;
        // GlobalScope binds it to no caller's lifecycle.
        val deferred = GlobalScope.async(Dispatchers.IO) {
            NetworkCallHandler.fetchData(responseType, call)
        }
        return deferred
    }
}
