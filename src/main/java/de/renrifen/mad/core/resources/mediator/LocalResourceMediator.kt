package de.renrifen.mad.core.resources.mediator

import androidx.lifecycle.LiveData

import de.renrifen.mad.core.resources.DataResource

abstract class LocalResourceMediator<ResultType>() : BaseMediatorLiveData<ResultType>() {

    init {
        // Runs during construction, so the object must be built on the main thread for addSource.
        load()
    }

    private fun load() {
        postValue(DataResource.Factory.loading())
        val dbSource = loadFromDb()
        addSource(dbSource) { result ->
            setValue(DataResource.Factory.success(result))
        }
    }

    abstract fun loadFromDb(): LiveData<ResultType>
}
