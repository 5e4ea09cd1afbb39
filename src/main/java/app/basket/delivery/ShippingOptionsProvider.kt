/*
 * Requests estimated delivery date information for a list of shipping methods at one zip code
 * through the basket repository. It reads the mandator settings, normalizes the zip and builds the
 * destination the same way as the date use case. The result is the repository's LiveData, returned
 * unmapped.
 */
package app.basket.delivery

import androidx.lifecycle.LiveData
import checkout.BasketRepository
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDateInformation
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.resources.DataResource

class ShippingOptionsProvider constructor(
  private val basketRepository: BasketRepository,
  private val settingsRepository: SettingsRepository,
  private val getZipcodeWithoutSpaceUseCase: StringNormalizer,
  private val getDestinationUseCase: PathBuilder
) {

  fun getShippingOptions(shippingMethods: List<ShippingMethod>, zipCode: String?): LiveData<DataResource<List<EstimatedDeliveryDateInformation>>> {
    val mandator = settingsRepository.getMandator()
    val language = mandator.language
    val countryCode = mandator.locale.isO3Country
    // A null zip is turned into "" before normalization, unlike the date use case. With the
    // whitespace normalizer and the country-code formatter this gives "" and then "_DEU".
    val normalizedZip = getZipcodeWithoutSpaceUseCase.normalize(zipCode.orEmpty())
    val destination = getDestinationUseCase.buildPath(normalizedZip, countryCode)
    return basketRepository.addLineItem(mandator.dralelorServerCountry, language, shippingMethods, destination, normalizedZip)
  }
}
