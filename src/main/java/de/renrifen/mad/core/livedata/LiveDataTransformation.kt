package de.renrifen.mad.core.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun <T> LiveData<T>.doAfterNext(onNext: (T) -> Unit): MutableLiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this, Observer {
        // Observers of result receive the value before onNext runs.
        result.setValue(it)
        onNext(it)
    })
    return result
}

fun <T> LiveData<T>.doBeforeNext(onNext: (T) -> Unit): MutableLiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this, Observer {
        // onNext runs before observers of result receive the value.
        onNext(it)
        result.setValue(it)
    })
    return result
}

// Returns the current value, or suspends until the first non-null value is emitted.
suspend fun <T : Any> LiveData<T>.firstValue(): T {
    return value ?: suspendCoroutine {

        // observeForever must be called on the main thread, so registration is moved there.
        GlobalScope.launch(Dispatchers.Main) {
            observeForever(object : Observer<T> {
                override fun onChanged(value: T) {
                    // Null emissions are skipped; the observer stays registered until a non-null
                    // value arrives.
                    if (value == null) return
                    // Removing first ensures the continuation is resumed only once.
                    removeObserver(this)
                    it.resume(value)
                }
            })
        }
    }
}

// Returns the current value, or suspends until the next emission, which may be null.
suspend fun <T : Any?> LiveData<T>.nullableFirstValue(): T {
    return value ?: suspendCoroutine {

        GlobalScope.launch(Dispatchers.Main) {
            observeForever(object : Observer<T> {
                override fun onChanged(value: T) {
                    // Any emission, including null, ends the wait.
                    removeObserver(this)
                    it.resume(value)
                }
            })
        }
    }
}

// Re-posts the current value so observers receive it again.
fun <T> MutableLiveData<T>.repeatLast(): MutableLiveData<T> {
    postValue(value)
    return this
}
