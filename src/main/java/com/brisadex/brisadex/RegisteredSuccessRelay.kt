/*
 * Observer that forwards only SUCCESS resources into the given mediator, dropping null, loading
 * and error emissions without clearing the mediator's current value.
 */
package com.brisadex.brisadex

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import de.renrifen.mad.core.resources.DataResource

class RegisteredSuccessRelay(private val liveData: MediatorLiveData<DataResource<*>>) : Observer<DataResource<*>?> {
    fun relay(dataResource: DataResource<*>?) {
        if (dataResource?.status == DataResource.Status.SUCCESS) {
            liveData.value = dataResource
        }
    }

    override fun onChanged(dataResource: DataResource<*>?) {
        relay(dataResource)
    }
}
