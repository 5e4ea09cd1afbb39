/*
 * Reads raw Android resources as text and parses them from JSON into model objects, either
 * directly or through a LiveData. getModelFromResources reads the whole resource with
 * readTextFromResource and hands the text to fromJson. ResourceLiveData runs that same call on the
 * IO dispatcher when its first observer becomes active, then posts the parsed model.
 */
package de.renrifen.mad.core.persistance.resources

import android.content.res.Resources
import androidx.annotation.RawRes
import androidx.lifecycle.LiveData
import de.renrifen.mad.core.network.gson.fromJson
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LiveDataResources(val resources: Resources) {

    fun <T> getLiveDataModelFromResources(
        @RawRes id: Int, clazz: Class<T>
    ): LiveData<T> = ResourceLiveData(id, clazz)

    fun <T> getModelFromResources(
        @RawRes id: Int, clazz: Class<T>
    ): T = @Suppress("UNCHECKED_CAST") (readTextFromResource(id).fromJson(clazz) as T)

    fun readTextFromResource(@RawRes resourceID: Int): String {
        // use closes the reader even if readText throws.
        return resources.openRawResource(resourceID)
            .bufferedReader().use { it.readText() }
    }

    private inner class ResourceLiveData<T>(
        @RawRes val id: Int,
        val clazz: Class<T>
    ) : LiveData<T>() {
        private val started = AtomicBoolean(false)

        override fun onActive() {
            super.onActive()

            // Load the resource only on the first activation
            if (started.compareAndSet(false, true)) {
                // Later activations, after observers leave and return, skip the reload and keep
                // the value already posted; postValue is used because this runs off the main
                // thread.
                GlobalScope.launch(Dispatchers.IO) {
                    postValue(getModelFromResources(id, clazz))
                }
            }
        }
    }
}
