package app.customer.registration

import androidx.lifecycle.MediatorLiveData
import de.renrifen.mad.core.resources.DataResource

/** Passes resources on to the target once they are present and no longer loading. */
class NonLoadingForwarder(private val target: MediatorLiveData<Any?>) : (Any?) -> Unit {
    /**
     * A value that is not a DataResource throws ClassCastException here.
     */
    fun forwardIfNotLoading(value: Any?) {
        val resource = value as DataResource<*>?
        if (resource != null && resource.status != DataResource.Status.LOADING) {
            // Null and loading values are dropped.
            target.value = value
        }
    }

    override fun invoke(p1: Any?) {
        forwardIfNotLoading(p1)
    }
}
