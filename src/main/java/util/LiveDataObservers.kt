package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes without a lifecycle until onChanged calls the cancel lambda it is given.
 */
fun <T> LiveData<T>.observeWithCancel(onChanged: (T, () -> Unit) -> Unit) {
    var observer: Observer<T>? = null
    observer = Observer { value -> onChanged(value) { observer?.let { removeObserver(it) } } }
    observeForever(observer)
}

/**
 * The same, for callers that pass the LiveData as the first argument.
 */
@JvmName("observeLiveDataWithCancel")
fun <T> observeWithCancel(liveData: LiveData<T>, onChanged: (T, () -> Unit) -> Unit) = liveData.observeWithCancel(onChanged)
