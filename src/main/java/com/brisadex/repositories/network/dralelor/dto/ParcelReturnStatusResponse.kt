/*
 * Holds the stages of a return and, nested inside, its tracking details. toReturnStatus copies the
 * four stages. toReturnStatusInformation turns the nested details into a status entry that carries
 * its own Delivery.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ParcelReturnStatusResponse {
    var transportStatus: String? = null
    var dropOffStatus: String? = null
    var processingStatus: String? = null
    var refundStatus: String? = null
    var additionalStatusInformation: StatusInformationResponse? = null


    @Keep
    class StatusInformationResponse {
        var trackingLink: String? = null
        var deliveryStatus: String? = null
        var deliveryLocation: String? = null
        var rawScan: String? = null
        var rawScanLocation: String? = null
        var event: String? = null
        var trackingNumber: String? = null

        /**
         * Its long and short texts become deliveryStatusLocaleLong and deliveryStatusLocaleShort;
         * when it is null, both stay null.
         */
        var localizedText: StatusLocalizedText? = null

        @Keep
        class StatusLocalizedText {
            var deliveryStatusLong: String? = null
            var deliveryStatusShort: String? = null
        }
    }
}
