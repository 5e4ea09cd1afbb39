/*
 * Converts basket shipping domain objects into network response DTOs, passing fields through
 * positionally and formatting dates as yyyy-MM-dd strings. A ShippingMethod's optional
 * greeting-card list and delivery estimate are converted by the other two mappers and stay null
 * when absent.
 */
package mapping2

import com.brisadex.repositories.network.dralelor.dto.ApplicableGreetingCardResponse
import com.brisadex.repositories.network.dralelor.dto.EstimatedDeliveryDateInformationResponse
import com.brisadex.repositories.network.dralelor.dto.ShippingMethodResponse
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.basket.shipping.ApplicableGreetingCard
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun List<ApplicableGreetingCard>.toResponse() = map {
    ApplicableGreetingCardResponse(
        it.productID,
        it.id,
        it.salutationPlaceholder,
        it.messagePlaceholder,
        it.footerPlaceholder,
        it.regex,
        it.backgroundImage
    )
}

fun EstimatedDeliveryDatePrediction.toResponse() = EstimatedDeliveryDateInformationResponse(
    sendDate.formatToAPI(),
    min,
    max,
    earliest.formatToAPI(),
    latest.formatToAPI(),
    earliestLocale,
    latestLocale,
    cutoff,
    cutoffLocale
)

private fun Date?.formatToAPI(): String? {
    // A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps the
    // output format independent of the device locale. A null date maps to null.
    val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    return this?.let(dateFormatter::format)
}

fun ShippingMethod.toResponse() = ShippingMethodResponse(
    id,
    name,
    description,
    price,
    backendCode,
    info,
    thumbnail,
    additionaMethodConfigurationJson,
    giftWrapID,
    isGiftWrap,
    applicableGreetingCards?.toResponse(),
    estimatedDeliveryDateInformation?.toResponse(),
)
