/*
 * Supplies the "home" page for the selected brand, reloading it when the brand id changes or when
 * a refresh is forced. brandLiveData is built lazily through resettable. refreshBrand sets
 * brandSwitched before resetting, so the rebuilt chain sees the flag in both isBrandChanged and
 * getAEMPage. loadBrandData clears the flag after it is used.
 */
package app.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.locator2.RepositoryLocator
import app.ui.util.BaseViewModel
import app.util5.filterLatest
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.aem.modules.AEMPage
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.livedata.resettable

class BrandViewModel(application: Application) : BaseViewModel(application) {

    val brandLiveData = resettable { createBrandLiveData(this) }

    val resultLiveData = MutableLiveData<Any>()

    private var brandSwitched = false

    private fun createBrandLiveData(vm: BrandViewModel): LiveData<DataResource<AEMPage>> {
        return RepositoryLocator.instance.settingsRepository.getSelectedBrandState()
            .filterLatest { previous: Brand?, current: Brand? ->
                isBrandChanged(vm, previous, current)
            }
            .switchMap { it -> loadBrandData(vm, it) }
    }

    private fun isBrandChanged(vm: BrandViewModel, previous: Brand?, current: Brand?): Boolean {
        // True when the ids differ, with null and a non-null id also counting as a change, or
        // while a forced refresh is pending.
        return current?.id != previous?.id || vm.brandSwitched
    }

    private fun loadBrandData(vm: BrandViewModel, it: Brand): LiveData<DataResource<AEMPage>> {
        @Suppress("UNCHECKED_CAST")
        val result = RepositoryLocator.instance.shopRepository.getAEMPage(
            "home",
            it.id,
            vm.brandSwitched
        ) as LiveData<DataResource<AEMPage>>

        // Cleared only after being passed to getAEMPage, so just one load after refreshBrand
        // carries it.
        vm.brandSwitched = false

        return result
    }

    fun refreshBrand() {
        // Must be set before reset so the rebuilt chain reads it.
        brandSwitched = true

        brandLiveData.reset()
    }
}
