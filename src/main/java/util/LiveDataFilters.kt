package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Passes on a value of [source] only when [accept] says so for the last value passed on (null before
 * the first) and the new one.
 */
fun <T> filterLatest(source: LiveData<T>, accept: (T?, T) -> Boolean): LiveData<T> =
    MediatorLiveData<T>().apply {
        addSource(source) { value ->
            if (accept(this.value, value)) {
                this.value = value
            }
        }
    }
