package de.renrifen.mad.core.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.renrifen.mad.core.livedata.common.ResettableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Factory methods for LiveData.
 *
 * All live data values changes on UI thread (main).
 */

/**
 * Creates a [LiveData] that processes `callable`.
 */
fun <T> from(callable: () -> T): MutableLiveData<T> {
    // callable runs synchronously on the calling thread, and just assigns the value directly, so
    // this must also be called from main.
    return just(callable())
}

/**
 * Asynchronously creates a [LiveData] from the `callable`.
 */
fun <T> fromAsync(callable: suspend () -> T): LiveData<T> {
    return MutableLiveData<T>().also {
        GlobalScope.launch(Dispatchers.IO) {
            // postValue hands the result to the main thread; until callable returns, the LiveData
            // holds no value.
            it.postValue(callable())
        }
    }
}

/**
 * Creates [LiveData] from an `initialValue`.
 *
 * This method must be called from the main thread.
 */
fun <T> just(initialValue: T): MutableLiveData<T> {
    return MutableLiveData<T>().also {
        // setValue is only allowed on the main thread.
        it.value = initialValue
    }
}

/**
 * Creates [LiveData] from an [initialValue].
 */
fun <T> justPost(initialValue: T): MutableLiveData<T> {
    return MutableLiveData<T>().also {
        // The value is posted to the main thread, so it is not readable right after this returns.
        it.postValue(initialValue)
    }
}

/**
 * Creates a [ResettableLiveData] object. You need to call [reset] on it to trigger the
 * `createCallback`.
 */
fun <T> resettable(createCallback: () -> LiveData<T>): ResettableLiveData<T> {
    return ResettableLiveData(createCallback)
}
