/*
 * Forwards values from a LiveData built by the callback; reset drops that source and subscribes to
 * a freshly created one.
 */
package de.renrifen.mad.core.livedata.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class ResettableLiveData<T>(private val createCallback: () -> LiveData<T>): MediatorLiveData<T>() {

    private var source: LiveData<T>? = null

    init {
        reset()
    }

    fun reset(): ResettableLiveData<T> {
        // Detaching the previous source first stops its later emissions from overwriting values
        // from the new one.
        source?.let { removeSource(it) }
        val source = createCallback()
        addSource(source) {
            value = it
        }
        this.source = source
        return this
    }
}
