package testing

import android.os.Looper
import androidx.lifecycle.LiveData
import de.renrifen.mad.core.resources.DataResource
import org.robolectric.Shadows.shadowOf

/**
 * Observes a repository's answer and lets the main looper run until it is no longer loading (at most
 * [tries] rounds of 20 ms); gives the last value.
 */
fun <T> LiveData<DataResource<T>>.result(tries: Int = 300): DataResource<T> {
    var last: DataResource<T>? = null
    observeForever { last = it }
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        if (last != null && last!!.status != DataResource.Status.LOADING) return last!!
        Thread.sleep(20)
    }
    return last!!
}
