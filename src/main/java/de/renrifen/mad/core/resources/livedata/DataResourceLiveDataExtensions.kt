package de.renrifen.mad.core.resources.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.renrifen.mad.core.livedata.common.ResettableLiveData
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Execute a background operation, represented by this [LiveData], and return
 * a new [LiveData] that start with the Status [Status.LOADING] and updates to the result of the
 * background operation when it is completed.
 */
fun <T> LiveData<DataResource<T>>.loadInBackground(owner: LifecycleOwner): LiveData<DataResource<T>> {
    return MutableLiveData<DataResource<T>>().apply {
        // A source value is reused only when it is present and not LOADING. Otherwise the result
        // holds no value until the source emits.
        val value: DataResource<T>? = this@loadInBackground.value // if available take the current value as the initial value
        if (value != null && !value.isLoading) {
            setValue(value)
        } else {
            // The observer is bound to owner. If owner is destroyed before a non-LOADING value
            // arrives, LiveData drops the observer and the result keeps its last LOADING value.
            this@loadInBackground.observe(owner, object : Observer<DataResource<T>> {
                override fun onChanged(resource: DataResource<T>) {
                    // otherwise wait for the first non-loading value
                    if (!resource.isLoading) {
                        // remove the listener once done loading
                        this@loadInBackground.removeObserver(this)
                    }
                    // Every emission is forwarded, including LOADING ones. The observer is removed
                    // before the final value is set, so exactly one non-LOADING value passes
                    // through.
                    setValue(resource)
                }
            })
        }
    }
}

/**
 * Workaround, that executes a background operation, represented by this [LiveData],
 * and return a new [LiveData] that start with the Status [Status.LOADING] and updates
 * to the result of the background operation when it is completed and finally is
 * removed from being observed.
 *
 * *Warning*
 *
 * This "workaround observes the this live data foreever
 */
fun <T> LiveData<DataResource<T>>.loadInBackground(): LiveData<DataResource<T>> {
    return MutableLiveData<DataResource<T>>().apply {
        val value: DataResource<T>? = this@loadInBackground.value // if available take the current value as the initial value
        if (value != null && !value.isLoading) {
            setValue(value)
        } else {
            // This observer is not tied to any lifecycle. It stays registered on the source until
            // a non-LOADING value arrives, and forever if none ever does.
            this@loadInBackground.observeForever(object : Observer<DataResource<T>> {
                    override fun onChanged(resource: DataResource<T>) {
                        // otherwise wait for the first non-loading value
                        if (!resource.isLoading) {
                            // remove the listener once done loading
                            this@loadInBackground.removeObserver(this)
                        }
                        setValue(resource)
                    }
                })
        }
    }
}

/**
 * Returns whether this [DataResource] instance is a [Status.LOADING] instance.
 */
val <T> DataResource<T>.isLoading: Boolean
    get() = this.status == Status.LOADING

/**
 * Returns the current value of this [LiveData] is if it is not a [DataResource] with the Status
 * [Status.LOADING]. Otherwise this function suspends the current coroutine until the
 * value is available and returns the first value, that is not in status [Status.LOADING].
 */
suspend fun <T> LiveData<DataResource<T>>.successOrError(): DataResource<T> {
    val currentValue = this.value
    if (currentValue != null && !currentValue.isLoading) {
        // return the current value, if it is not in Status LOADING
        return currentValue
    } else {
        // return the fist value, that is not in Status LOADING
        return suspendCoroutine { continuation ->
            GlobalScope.launch(Dispatchers.Main) {
                observeForever(object : Observer<DataResource<T>> {
                    override fun onChanged(value: DataResource<T>) {
                        // If a value is already set, observeForever delivers it at once, so a
                        // value that turns non-LOADING before registration is still seen.
                        if (!value.isLoading) {
                            // as soon as the LiveData is not LOADING - resume the given
                            // continuation with the current value
                            this@successOrError.removeObserver(this)
                            // The observer is removed before resuming. A second resume of the same
                            // continuation would throw. If the source stays LOADING, the caller
                            // never resumes.
                            continuation.resume(value)
                        }
                    }
                })
            }
        }
    }
}

/**
 * The same as liveData.loadInBackground(), for callers that pass the LiveData as the argument.
 */
@JvmName("loadLiveDataInBackground")
fun <T> loadInBackground(liveData: LiveData<DataResource<T>>): LiveData<DataResource<T>> = liveData.loadInBackground()

/**
 * [loadInBackground] for a resettable source whose value may be null (the checkout view model's basket):
 * values are passed on until the first non-null, non-LOADING one, after which the source is left.
 */
@JvmName("loadResettableInBackground")
fun <T> ResettableLiveData<DataResource<T>?>.loadInBackground(): LiveData<DataResource<T>?> {
    val source = this
    return MutableLiveData<DataResource<T>?>().apply {
        source.observeForever(object : Observer<DataResource<T>?> {
            override fun onChanged(value: DataResource<T>?) {
                if (value != null && !value.isLoading) source.removeObserver(this)
                setValue(value)
            }
        })
    }
}
