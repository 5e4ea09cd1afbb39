package de.renrifen.mad.core.resources.mediator

import androidx.lifecycle.LiveData

import de.renrifen.mad.core.resources.DataResource

abstract class LocalResourceMediator<ResultType>() : BaseMediatorLiveData<ResultType>() {

    init {
        // Runs on the main thread (addSource), once construction has ended and a subclass's fields are set.
        android.os.Handler(android.os.Looper.getMainLooper()).post { load() }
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
