package store

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.store.Store
import de.renrifen.mad.core.resources.DataResource

/**
 * The stores of the market, as RepositoryLocator hands them out. Members come in with the screens
 * that call them.
 */
interface StoreRepository {

    /**
     * The preload at start (A1) loads the store list once.
     */
    fun loadStores(): LiveData<*>

    /**
     * One store by its id (the store detail screen).
     */
    fun getStore(id: String): LiveData<DataResource<Store>>

    /**
     * All stores of the market (the store locator without preselection); kept for up to a day.
     */
    fun getStores(): LiveData<DataResource<List<Store>>>

    /**
     * The stores with these ids (the store locator opened for given stores).
     */
    fun getStoresByIds(ids: List<String>): LiveData<DataResource<List<Store>>>

    /**
     * The stores whose name, address or city contains the query (the store locator's search).
     */
    fun searchStores(query: String): LiveData<DataResource<List<Store>>>
}
