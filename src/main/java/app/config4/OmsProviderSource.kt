package app.config4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.util5.CityZone
import app.util5.filterLatest
import checkout.BasketRepository
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import com.brisadex.repositories.repository.config.SitePreferencesSource
import de.renrifen.mad.core.resources.DataResource

class OmsProviderSource(
    private val basketRepository: BasketRepository,
    private val appConfigurationRepository: SitePreferencesSource,
) {

    //  emits, for every distinct site preferences resource:
    //  - on success, the basket state for the configured OMS provider
    //  - on error, an error resource carrying the error message
    //  - while loading, a loading resource

    fun observeOmsProvider(): LiveData<DataResource<List<ShippingMethod>>> {

        val siteSettingsResource = appConfigurationRepository.getSitePreferences()

        // isOmsProviderChanged decides which resources count as distinct, so the same status with
        // the same provider does not register the basket listener again.
        val distinctOmsProviderResource = siteSettingsResource.filterLatest(::isOmsProviderChanged)

        // switchMap drops the previous inner source, so only the basket state for the latest
        // provider is observed.
        return distinctOmsProviderResource.switchMap { toOmsProviderLiveData(this, it) }
    }

    companion object {

        // returns true if the status or the OMS provider differs from the previous resource
        private fun isOmsProviderChanged(
            previousSettingsResource: DataResource<SitePreferences>?,
            newSettingsResource: DataResource<SitePreferences>?,
        ): Boolean {

            // For the first resource the previous one is null, so any non-null resource passes as
            // changed.
            if (previousSettingsResource?.status != newSettingsResource?.status) {
                return true
            }

            val previousOmsProvider = previousSettingsResource?.data?.omsProvider
            val newOmsProvider = newSettingsResource?.data?.omsProvider

            return previousOmsProvider != newOmsProvider
        }

        private fun toOmsProviderLiveData(source: OmsProviderSource, sitePrefsResource: DataResource<SitePreferences>) =
            when (sitePrefsResource.status) {
                DataResource.Status.SUCCESS -> {
                    val cityZone = CityZone.fromName(sitePrefsResource.data?.omsProvider)
                    source.basketRepository.updateOmsProvider(cityZone)
                }
                // A missing error message becomes an empty message, never a null one.
                DataResource.Status.ERROR -> MutableLiveData(DataResource.Factory.error<List<ShippingMethod>>(sitePrefsResource.error?.message
                    ?: ""))
                // Loading carries no data.
                DataResource.Status.LOADING -> MutableLiveData(DataResource.Factory.loading<List<ShippingMethod>>(null))
            }
    }

}
