/*
 * Converts shipping-method responses into domain models: toShippingMethods maps each entry through
 * toShippingMethod, which hands greeting cards, delivery-date estimates and the embedded
 * configuration JSON to the other converters here. Nulls in the response pass through as nulls.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.google.gson.reflect.TypeToken
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.basket.shipping.AdditionalMethodConfiguration
import com.brisadex.repositories.repository.basket.shipping.ApplicableGreetingCard
import com.brisadex.repositories.repository.basket.shipping.ShippingMethod
import com.brisadex.repositories.repository.basket.shipping.ShippingMethods
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A null greeting-card list stays null while an empty one maps to an empty list. The configuration
 * string is kept raw and also parsed with the shared Gson instance; a null parse result leaves the
 * parsed configuration null.
 */
fun ShippingMethodResponse.toShippingMethod(): ShippingMethod {
    val gson = gsonInstance
    return ShippingMethod(
        id = id,
        name = name,
        description = description,
        price = price,
        backendCode = backendCode,
        info = info,
        thumbnail = thumbnail,
        giftWrapID = giftWrapID,
        isGiftWrap = isGiftWrap,
        applicableGreetingCards = applicableGreetingCards?.let { it.toApplicableGreetingCards() },
        estimatedDeliveryDateInformation = estimatedDeliveryDateInformation?.toEstimatedDeliveryDatePrediction(),
        additionaMethodConfigurationJson = additionaMethodConfiguration,
        additionaMethodConfiguration = gson.safeFromJson<AdditionalMethodConfigurationResponse?>(
            additionaMethodConfiguration,
            object :
                TypeToken<AdditionalMethodConfigurationResponse>() {}.type
        )?.toAdditionalMethodConfiguration()
    )
}

fun ShippingMethodsDraleLorDTO.toShippingMethods(): ShippingMethods {
    return ShippingMethods(shippingMethods.map { it.toShippingMethod() })
}

fun AdditionalMethodConfigurationResponse.toAdditionalMethodConfiguration(): AdditionalMethodConfiguration {
    return AdditionalMethodConfiguration(
        eddDisabled = eddDisabled
    )
}

fun List<ApplicableGreetingCardResponse>.toApplicableGreetingCards(): List<ApplicableGreetingCard> {
    return map {
        ApplicableGreetingCard(
            productID = it.productID,
            id = it.id,
            salutationPlaceholder = it.salutationPlaceholder,
            messagePlaceholder = it.messagePlaceholder,
            footerPlaceholder = it.footerPlaceholder,
            regex = it.regex,
            backgroundImage = it.backgroundImage
        )
    }
}

/**
 * The three date strings go through parseDate, so a missing or unreadable date becomes null while
 * other fields copy unchanged.
 */
fun EstimatedDeliveryDateInformationResponse.toEstimatedDeliveryDatePrediction(): EstimatedDeliveryDatePrediction {
    return EstimatedDeliveryDatePrediction(
        min = min,
        max = max,
        sendDate = sendDate.parseDate(),
        earliest = earliest.parseDate(),
        latest = latest.parseDate(),
        earliestLocale = earliestLocale,
        latestLocale = latestLocale,
        cutoff = cutoff,
        cutoffLocale = cutoffLocale
    )
}

/**
 * Parses year-month-day in the default locale and time zone; text after the day is ignored, so a
 * full timestamp yields midnight of that day.
 */
private fun String?.parseDate(): Date? {
    return try {
        // Null input returns null before a formatter is built; a new formatter per call is never
        // shared across threads.
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this ?: return null)
    } catch (e: Exception) {
        null
    }
}
