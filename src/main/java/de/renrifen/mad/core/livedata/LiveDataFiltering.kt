package de.renrifen.mad.core.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Methods that return a new `LiveData` object based on another `LiveData`.
 *
 * Since this works with `MediatorLiveData` this will be executed on the main thread unless you
 * explicitly activate it on the current thread (e.g. background thread).
 */

/**
 * Only emit an item from a [LiveData] if it hasn't previously been emitted.
 *
 * @receiver The LiveData from which to get the values from.
 * @return [LiveData]
 */
fun <T> LiveData<T?>.distinct(): LiveData<T?> {
    val result = MediatorLiveData<T?>()
    // Holds every value emitted so far, compared with equals, so a repeat is dropped even when it
    // is not adjacent.
    val emitted = mutableListOf<T?>()

    result.addSource(this) {
        if (!emitted.contains(it)) {
            result.value = it
            emitted.add(it)
        }
    }

    return result
}

/**
 * Only emit an item from a [LiveData] if it hasn't the same value or it's only immediately
 * preceding value.
 *
 * @receiver The LiveData from which to get the values from.
 * @return [LiveData]
 */
fun <T> LiveData<T?>.distinctUntilChanged(): LiveData<T?> {
    val result = MediatorLiveData<T?>()

    result.addSource(this) {
        // result starts without a value, which reads as null, so a leading null is never emitted.
        if (result.value != it) {
            result.value = it
        }
    }

    return result
}

/**
 * Only emit "chosen" items from a [LiveData] by filtering out all items that don't have the
 * matching predicate.
 *
 * @param predicate A predicate to decide if the item should be emitted.
 * @return [LiveData]
 */
fun <T> LiveData<T?>.filter(predicate: (T?) -> Boolean): LiveData<T?> {
    val result = MediatorLiveData<T?>()

    result.addSource(this) {
        // The predicate also receives nulls; rejected values leave result unchanged.
        if (predicate(it)) {
            result.value = it
        }
    }

    return result
}

/**
 * Emits the first item of a [LiveData] and then terminating.
 *
 * WARNING: This method activates the first value of this [LiveData] but the returned
 * [LiveData] will only emit the first value of this live data (even if the result is applied
 * to a background thread and therefore defers the original live data too).
 *
 * @return [LiveData]
 */
fun <T> LiveData<T?>.first(): LiveData<T?> {
    val result = MediatorLiveData<T?>()

    // Check if the first value has already been emitted.
    if (this.value != null) {
        // It has been emitted, so we directly use that value
        result.value = this.value
    } else {
        // Not yet emitted, we wait for the first emitted item
        result.addSource(this, object : Observer<T?> {
            override fun onChanged(value: T?) {
                // Detaching first means later changes of the source never reach result. A stored
                // null counts as not yet emitted, so the next change is used instead.
                result.removeSource(this@first)
                result.value = value
            }
        })
    }

    return result
}

/**
 * Only emit non-null values of the [LiveData].
 *
 * @receiver The [LiveData] from which to get the non-null values.
 * @return [LiveData]
 */
fun <T> LiveData<T?>.nonNull(): LiveData<T> {
    val result = MediatorLiveData<T>()

    result.addSource(this) {
        // Nulls are dropped, so result keeps its last non-null value.
        if (it != null) {
            result.value = it
        }
    }

    return result
}

/**
 * Skip the first [count]  values of the given [LiveData] and only emit those
 * following that.
 *
 * @param count The amount of values to skip.
 * @return [LiveData]
 */
fun <T> LiveData<T?>.skip(count: Int): LiveData<T?> {
    val result = MediatorLiveData<T?>()

    var skip = 0
    result.addSource(this) {
        // With count 3, the first three values are dropped and the fourth is emitted; a count of
        // zero or less passes everything.
        if (skip >= count) {
            result.value = it
        }

        skip++
    }

    return result
}

/**
 * Take up to [count] values of the [LiveData] and skip all others.
 *
 * @param count The amount of values to emit.
 * @return [LiveData]
 */
fun <T> LiveData<T?>.take(count: Int): LiveData<T?> {
    val result = MediatorLiveData<T?>()

    var taken = 0
    result.addSource(this) {
        // taken stops growing at count, so every value after the first count is ignored; a count
        // of zero or less emits nothing.
        if (taken < count) {
            result.value = it
            taken++
        }
    }

    return result
}
