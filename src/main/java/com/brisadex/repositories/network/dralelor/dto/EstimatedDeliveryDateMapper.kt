/*
 * Builds delivery-date information for one shipping method from only the first prediction in the
 * response. If the prediction list is null or empty, every derived field is null.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDateInformation
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction

fun NetworkEstimatedDeliveryDateDTO.toEstimatedDeliveryDateInformation(
    shippingMethodId: String
): EstimatedDeliveryDateInformation {
    return EstimatedDeliveryDateInformation(
        shippingMethodId = shippingMethodId,
        prediction = this.prediction?.firstOrNull()?.prediction.let {
            EstimatedDeliveryDatePrediction(
                min = it?.min,
                max = it?.max,
                sendDate = it?.sendDate,
                earliest = it?.earliest,
                latest = it?.latest,
                omsSendDate = it?.rawSendDate,
                omsEarliest = it?.rawEarliest,
                omsLatest = it?.rawLatest,
                earliestLocale = it?.earliestLocale,
                latestLocale = it?.latestLocale,
                cutoff = it?.cutoff,
                cutoffLocale = it?.cutoffLocale,
            )
        },
        id = this.prediction?.firstOrNull()?.id,
        warehouse = this.prediction?.firstOrNull()?.warehouse,
        courier = this.prediction?.firstOrNull()?.courier,
        courierName = this.prediction?.firstOrNull()?.courierName,
        courierServiceLevel = this.prediction?.firstOrNull()?.courierServiceLevel,
    )
}
