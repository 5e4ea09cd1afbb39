package app.viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import com.brisadex.repositories.repository.store.Store
import de.renrifen.mad.core.resources.DataResource

class SitePrefsViewModel(application: Application) : BaseViewModel(application) {

    val sitePrefsKey = MutableLiveData<String?>()
    /**
     * Each new key swaps in a fresh source, so only the store for the latest key is observed.
     */
    val sitePreferences: LiveData<DataResource<Store>> =
        sitePrefsKey.switchMap { loadSitePreferences(it) }

    companion object {
        private fun loadSitePreferences(id: String?): LiveData<DataResource<Store>> {
            // Setting a null key throws here.
            return RepositoryLocator.instance.getStoreRepository().getStore(id!!)
        }
    }
}
