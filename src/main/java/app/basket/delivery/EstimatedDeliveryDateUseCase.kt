/*
 * Requests an estimated delivery date prediction for one shipping method and an optional postal
 * code. The mandator settings supply language, country and server country. The zip passes through
 * the injected normalizer, and the result feeds both the injected path builder and the request.
 * The repository's resource is then mapped down to just the prediction, with the status kept.
 */
package app.basket.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import checkout.BasketRepository
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDateInformation
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.Factory.error
import de.renrifen.mad.core.resources.DataResource.Factory.loading
import de.renrifen.mad.core.resources.DataResource.Factory.success

class EstimatedDeliveryDateUseCase(
  private val basketRepository: BasketRepository,
  private val settingsRepository: SettingsRepository,
  private val getDestinationUseCase: PathBuilder,
  private val getZipcodeWithoutSpaceUseCase: StringNormalizer
) {

  fun loadEstimatedDeliveryDate(
    shippingMethodId: String = "standard",
    postalCode: String? = null,
    isPreferredAddress: Boolean = false
  ): LiveData<DataResource<EstimatedDeliveryDatePrediction?>> {
    val mandator = settingsRepository.getMandator()
    val language = mandator.language
    // Three-letter ISO country code of the mandator locale, e.g. "DEU" for Germany.
    val countryCode = mandator.locale.isO3Country
    // A null postal code skips normalization, so the destination is built from the country code
    // alone.
    val normalizedZip = postalCode?.let {
      getZipcodeWithoutSpaceUseCase.normalize(it)
    }
    // With the country-code formatter, "10 115" normalized by the whitespace normalizer becomes
    // "10115" and the destination becomes "10115_DEU".
    val destination = getDestinationUseCase.buildPath(normalizedZip, countryCode)

    // Arguments are positional, so their order here is exactly what addPaymentDetails receives.
    return basketRepository.addPaymentDetails(
      mandator.dralelorServerCountry,
      language,
      shippingMethodId,
      destination,
      normalizedZip,
      isPreferredAddress
    ).map { mapEstimatedDeliveryDate(it) }
  }

  private fun mapEstimatedDeliveryDate(resource: DataResource<*>): DataResource<EstimatedDeliveryDatePrediction?> {
    return resource.run {
      when (status) {
        DataResource.Status.LOADING -> loading()
        DataResource.Status.ERROR -> error(error)
        // Success data is read as EstimatedDeliveryDateInformation. Null data gives a success
        // holding a null prediction.
        DataResource.Status.SUCCESS -> success((data as EstimatedDeliveryDateInformation?)?.prediction)
      }
    }
  }
}
