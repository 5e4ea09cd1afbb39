/*
 * Serializes any object to JSON through one shared Gson instance, built once with an
 * AdapterFactory registered.
 */
package app.util5

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import de.renrifen.mad.core.network.gson.AdapterFactory

private val gson: Gson =
    GsonBuilder().e().registerTypeAdapterFactory(AdapterFactory()).f()
        .create()

fun Any.toJson(): String {
    return gson.toJson(this)
}
