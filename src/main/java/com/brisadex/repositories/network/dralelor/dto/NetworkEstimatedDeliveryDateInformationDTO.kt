/*
 * One delivery prediction entry, linking an id to a nested prediction, warehouse and courier
 * details.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class NetworkEstimatedDeliveryDateInformationDTO {
    var id : String? = null
    var prediction : NetworkEstimatedDeliveryDatePredictionDTO? = null
    var warehouse : String? = null
    var courier : String? = null
    var courierName : String? = null
    /**
     * Holds several service-level strings, and null is distinct from an empty list.
     */
    var courierServiceLevel: List<String>? = null
}
