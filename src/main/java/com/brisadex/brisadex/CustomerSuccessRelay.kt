package com.brisadex.brisadex

import androidx.lifecycle.MediatorLiveData
import de.renrifen.mad.core.resources.DataResource

class CustomerSuccessRelay(private val liveData: MediatorLiveData<DataResource>) : (DataResource?) -> Unit {
    /**
     * Only SUCCESS is forwarded; null, loading and error values leave the last success in place.
     */
    fun relay(dataResource: DataResource?) {
        if (dataResource?.status == DataResource.Status.SUCCESS) {
            liveData.value = dataResource
        }
    }

    override fun invoke(dataResource: DataResource?) {
        relay(dataResource)
    }
}
