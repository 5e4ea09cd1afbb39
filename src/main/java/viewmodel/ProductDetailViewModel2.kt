package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.locator2.RepositoryLocator
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.obbera.models.ObbeRaConfig
import de.renrifen.mad.core.resources.DataResource

/**
 * State of the fit-advisor page (ProductDetailFragment): the product its arguments name, the
 * widget session id, and the basket add of the size the widget recommends.
 */
class ProductDetailViewModel2 : ViewModel() {
    var source: String? = null
    var hbClass: String? = null
    var productTitle: String? = null
    var productId: String? = null
    var productCurrency: String? = null
    var productSerial: String? = null
    var brand: String? = null
    var productLine: String? = null
    var listPrice: Double? = null
    var itemListId: String? = null
    var itemListIndex: Int? = null
    /** The widget's session id, stored for the size recommendations (ObbeRaRepository). */
    var sid: String? = null
        set(value) {
            field = value
            value?.let { RepositoryLocator.obbeRaRepository.refreshConfig(ObbeRaConfig(it, null)) }
        }

    fun getLanguage(): String = RepositoryLocator.settingsRepository.getLanguageCode()

    fun getShopCountry(): String? = RepositoryLocator.settingsRepository.getCountryCode()

    fun addToBasket(sizeId: String, quantity: Int, trackingInfo: TrackingInfo): LiveData<DataResource<Basket>> =
        RepositoryLocator.basketRepository.addProductToBasket(sizeId, quantity, source, trackingInfo)
}
