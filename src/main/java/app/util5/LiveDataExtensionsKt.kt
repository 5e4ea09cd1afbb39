/*
 * Adds LiveData operators that merge two sources, drop values by a predicate or by DataResource
 * status, or observe for a limited time. Each operator returns a new MediatorLiveData, which
 * watches its sources only while it has an active observer.
 */
package app.util5

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import de.renrifen.mad.core.resources.DataResource

/**
 * The lambda gets both LiveData objects, not their values, and reads them whenever either source
 * emits, so it can run while the other still holds null.
 */
fun <A, B, R> LiveData<A>.combineLatest(liveData2: LiveData<B>, combine: (LiveData<A>, LiveData<B>) -> R): LiveData<R> {
    return MediatorLiveData<R>().apply {
        addSource(this@combineLatest) { value = combine(this@combineLatest, liveData2) }
        addSource(liveData2) { value = combine(this@combineLatest, liveData2) }
    }
}

fun <A, B, R> LiveData<A>.combineLatestAlt(liveData2: LiveData<B>, combine: (LiveData<A>, LiveData<B>) -> R): LiveData<R> {
    return MediatorLiveData<R>().apply {
        addSource(this@combineLatestAlt) { value = combine(this@combineLatestAlt, liveData2) }
        addSource(liveData2) { value = combine(this@combineLatestAlt, liveData2) }
    }
}

/**
 * The predicate gets the last kept value, which is null before the first, and the incoming one;
 * returning false drops the incoming value.
 */
fun <T> LiveData<T>.filterLatest(function: (T?, T) -> Boolean): LiveData<T> {
    return MediatorLiveData<T>().apply {
        addSource(this@filterLatest) {
            if (function(value, it)) {
                value = it
            }
        }
    }
}

/**
 * Skips null and LOADING resources and then maps to data, so a finished resource without data
 * emits null.
 */
fun <T> LiveData<DataResource<T>>.dataOnly(): LiveData<T?> {
    return MediatorLiveData<DataResource<T>>().apply {
        addSource(this@dataOnly) {
            if (it != null && it.status != DataResource.Status.LOADING) {
                value = it
            }
        }
    }.map { it.data }
}

fun <T> LiveData<DataResource<T>>.filterLoaded(): LiveData<DataResource<T>> {
    return MediatorLiveData<DataResource<T>>().apply {
        addSource(this@filterLoaded) {
            if (it != null && it.status != DataResource.Status.LOADING) {
                value = it
            }
        }
    }
}

/**
 * The observer is registered with observeForever, so only the cancel lambda passed with each value
 * removes it. It is a var so its own callback can refer to it.
 */
fun <T> LiveData<T?>.observeWithCancel(onChanged: (T?, () -> Unit) -> Unit) {
    var anonymousObserver: Observer<T?>? = null
    anonymousObserver = Observer { t -> onChanged(t) { anonymousObserver?.let { removeObserver(it) } } }
    observeForever(anonymousObserver)
}

/**
 * Stays attached through LOADING resources and detaches after the first non-LOADING resource or
 * the first value that is not a DataResource.
 */
fun <T> LiveData<T>.observeUntilFinished(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(it: T) {
            observer.onChanged(it)

            when {
                it is DataResource<*> && it.status != DataResource.Status.LOADING -> {
                    removeObserver(this)
                }
                it !is DataResource<*> -> {
                    removeObserver(this)
                }
            }
        }
    })
}

/** Observes [owner]'s lifetime long, passing on only non-null values. */
fun <T> LiveData<T?>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) =
    observe(owner) { value -> if (value != null) observer(value) }
