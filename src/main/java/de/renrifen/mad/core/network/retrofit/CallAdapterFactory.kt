/*
 * Retrofit asks this factory for an adapter per service method; it accepts LiveData, Deferred or
 * Call wrapping ApiResponse<Body> and picks the matching adapter, built with the body class.
 */
package de.renrifen.mad.core.network.retrofit

import androidx.lifecycle.LiveData
import de.renrifen.mad.core.network.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Retrofit [CallAdapter] factory, which creates adapters for different return types
 */
class CallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        // Returning null lets Retrofit try its other factories for any other container.
        if (getRawType(returnType) != LiveData::class.java
            && getRawType(returnType) != Deferred::class.java
            && getRawType(returnType) != Call::class.java
        ) {
            return null
        }

        // The cast throws ClassCastException for a raw container written without type arguments.
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        if (rawObservableType != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }

        val bodyType = getParameterUpperBound(0, observableType)
        // The body must be a plain class: for Call<ApiResponse<List<User>>> the body type is
        // parameterized, so this throws.
        val bodyClass = bodyType as? Class<*> ?: throw IllegalArgumentException("type must be a class")
        val containerType = getRawType(returnType)
        // The else branch cannot be reached after the earlier container check.
        return when {
            containerType == LiveData::class.java -> LiveDataCallAdapter(bodyClass)
            containerType == Deferred::class.java -> CoroutineCallAdapter(bodyClass)
            containerType == Call::class.java -> ApiResponseCallAdapter(bodyClass)
            else -> null
        }
    }
}
