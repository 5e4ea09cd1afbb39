package app.lifecycle2

import androidx.lifecycle.LiveData

/**
 * Subclasses decide which LiveData instance liveData returns.
 */
abstract class LiveDataHolder<T> {
    abstract val liveData: LiveData<T>
}
