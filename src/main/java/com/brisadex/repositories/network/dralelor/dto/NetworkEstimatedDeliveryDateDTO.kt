/*
 * Response wrapper pairing a nullable success flag with a list of delivery predictions.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class NetworkEstimatedDeliveryDateDTO {
    var success : Boolean? = null
    var prediction: List<NetworkEstimatedDeliveryDateInformationDTO>? = null
}
