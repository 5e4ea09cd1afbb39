/*
 * Maps LiveData of DataResource into ResourceState, carrying data through every status.
 */
package app.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import de.renrifen.mad.core.resources.DataResource

fun <T> LiveData<DataResource<T>>.mapResults(): LiveData<ResourceState<T>>{
    return map{ resource -> resource.toResultState() }
}

private fun <T> DataResource<T>.toResultState(): ResourceState<T>{
    // Any status other than SUCCESS or ERROR becomes loading.
    return when(status){
        DataResource.Status.SUCCESS ->{
            ResourceState.success(data)
        }
        DataResource.Status.ERROR ->{
            // A missing error gets the reason "UnknownError", and its message stays null.
            val reason = error?.reason ?: "UnknownError"
            val errMessage = error?.message
            val checkerror = ResourceState.ResourceError(message = errMessage, reason = reason)
            ResourceState.errorFrom(checkerror, data)
        }
        else -> ResourceState.loading(data)
    }
}
