/*
 * Exposes a StoreProvider's loading state as LiveData, and supplies a factory that resolves the
 * provider from a shared container when the view model is created.
 */
package holder

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.deployment2.StoreProvider
import de.renrifen.mad.core.resources.DataResource
import di.koin.FactoryStrategyHolder

open class DependenciesViewModel(private val loadDependenciesUseCase: StoreProvider) : ViewModel() {
    /**
     * Reads the provider's store on every access, so the view model keeps no state of its own.
     */
    open val dependencies: LiveData<DataResource>
        get() = loadDependenciesUseCase.store

    companion object {
        class Factory : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The safe cast yields null when the container returns nothing or another type,
                // and the later !! then fails with a NullPointerException.
                val useCase =
                    FactoryStrategyHolder.getContainer().get(StoreProvider::class.java) as? StoreProvider
                // Verifies that the use case could be resolved
                FactoryStrategyHolder.checkResolved(useCase, StoreProvider::class.java)

                @Suppress("UNCHECKED_CAST") return DependenciesViewModel(
                    useCase!!
                ) as T
            }
        }
    }
}
