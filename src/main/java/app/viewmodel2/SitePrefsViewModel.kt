package app.viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import de.renrifen.mad.core.resources.DataResource

class SitePrefsViewModel(application: Application) : BaseViewModel(application) {

    val sitePrefsKey = MutableLiveData<String?>()
    /**
     * Each new key swaps in a fresh source, so only the site preferences for the latest key are
     * observed.
     */
    val sitePreferences: LiveData<DataResource<SitePreferences>> =
        sitePrefsKey.switchMap { loadSitePreferences(it) }

    companion object {
        private fun loadSitePreferences(id: String?): LiveData<DataResource<SitePreferences>> {
            // Setting a null key throws here.
            return RepositoryLocator.instance.sitePrefsStore.getSitePreferences(id!!)
        }
    }
}
