package testing

import androidx.lifecycle.LiveData
import de.renrifen.mad.core.resources.DataResource

/**
 * Observes a repository's answer and lets the main looper run until it is no longer loading (at most
 * [tries] rounds of 20 ms); gives the last value.
 */
fun <T> LiveData<DataResource<T>>.result(tries: Int = 300): DataResource<T> {
    var last: DataResource<T>? = null
    observeForever { last = it }
    idleUntil(tries) { last != null && last!!.status != DataResource.Status.LOADING }
    return last!!
}
