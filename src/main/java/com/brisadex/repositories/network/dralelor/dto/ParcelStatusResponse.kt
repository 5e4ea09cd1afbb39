/*
 * Holds one parcel's process stages and delivery data, read either from the JSON text in
 * c_parcelStatus or from a parcel's parcel_status. toParcelStatus copies the stages one to one.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ParcelStatusResponse {
    var parcelID: String? = null
    var delivery: DeliveryResponse? = null
    var orderProcessStatus: String? = null
    var shippingProcessStatus: String? = null
    var goodsIssueStatus: String? = null
    var parcelArrivedStatus: String? = null


    @Keep
    class DeliveryResponse {
        var expected_delivery_date_formatted: String? = null
        /**
         * toDelivery turns an empty string in either link into null, so only non-empty links reach
         * the domain object.
         */
        var reroute_link: String? = null
        var tracking_link: String? = null
        var delivery_status_locale_short: String? = null
        var delivery_status_locale_long: String? = null
        var delivery_status: String? = null
        var delivery_location: String? = null
        var raw_scan: String? = null
        var raw_scan_location: String? = null
    }
}
