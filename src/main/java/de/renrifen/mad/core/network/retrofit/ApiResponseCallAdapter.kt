/*
 * Retrofit adapter that wraps the raw Call in an ApiResponseCall for service methods returning
 * Call<ApiResponse<T>>.
 */
package de.renrifen.mad.core.network.retrofit

import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.network.ApiResponseCall
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Network call returning an [Call]
 */
class ApiResponseCallAdapter<T>(private val responseType: Class<T>):
    CallAdapter<T, Call<ApiResponse<T>>> {
    /**
     * Body class that Retrofit's converter decodes into.
     */
    override fun responseType() = responseType
    override fun adapt(call: Call<T>) = ApiResponseCall(call)
}
