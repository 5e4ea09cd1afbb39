package de.renrifen.mad.core.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Add a source inside an "await" coroutine so the calling block will wait
 * until the source is added before continuing.
 */
suspend fun <T, S> MediatorLiveData<T>.addSourceOnMain(
    source: LiveData<S>,
    onChanged: (S?) -> Unit
) {
    // Runs addSource on the main thread, which it requires, and awaits it so the source is
    // attached before this returns.
    GlobalScope.async(Dispatchers.Main) {
        addSource(source) {
            onChanged(it)
        }
    }.await()
}
