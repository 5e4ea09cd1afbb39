/*
 * Collects Gson factories built from registered JsonDeserializer objects and, when Gson asks for
 * an adapter, hands back the first one that claims the requested type.
 */
package de.renrifen.mad.core.network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.JsonDeserializer
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken

/**
 * Gson Typadapter Factory
 */
class AdapterFactory : TypeAdapterFactory {

    /**
     * Kept in registration order; create scans it front to back, so an earlier entry for a type
     * wins over a later duplicate.
     */
    private val factories: MutableList<TypeAdapterFactory> = ArrayList()

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val it: Iterator<TypeAdapterFactory> = factories.iterator()
        while(it.hasNext()) {
            val result = it.next().create(gson, type)
            result?.let {
                // Returning null otherwise lets Gson move on to its next factory.
                return it
            }
        }
        return null
    }

    /**
     * Only JsonDeserializer instances are registered; any other value is silently dropped.
     */
    fun <T> registerTypeAdapter(type: Class<T>, typeAdapter: Any) {
        if (typeAdapter is JsonDeserializer<*>) {
            val t = TypeToken.get(type)
            // The factory matches only this exact type token, not subclasses of it.
            factories.add(TreeTypeAdapter.newFactory(t, typeAdapter))
        }
    }
}
