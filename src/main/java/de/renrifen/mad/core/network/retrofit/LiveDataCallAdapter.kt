package de.renrifen.mad.core.network.retrofit

import androidx.lifecycle.LiveData
import de.renrifen.mad.core.livedata.fromAsync
import de.renrifen.mad.core.network.ApiResponse
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Live Data Call Adapter
 *
 * Retrofit [CallAdapter] for network calls returning
 * a [LiveData] type [T].
 */
class LiveDataCallAdapter<T>(private val responseType: Class<T>):
    CallAdapter<T, LiveData<ApiResponse<T>>> {
    override fun responseType(): Type = responseType
    /**
     * This uses the same fetchData path as the Deferred adapter, so both return types get the same
     * ApiResponse mapping.
     */
    override fun adapt(call: Call<T>) = fromAsync(){ NetworkCallHandler.fetchData(responseType, call) }
}
