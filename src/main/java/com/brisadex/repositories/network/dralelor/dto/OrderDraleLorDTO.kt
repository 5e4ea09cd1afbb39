package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Order details response
 */
@Keep
class OrderDraleLorDTO: BasketDraleLorDTO(){
    /**
     * Unannotated properties take the response key's spelling as is (snake_case, c_ prefix), so
     * renaming one changes which key it reads.
     */
    var order_no: String? = null
    var status: String? = null
    var payment_status: String? = null
    var confirmation_status: String? = null
    var export_status: String? = null
    var shipping_status: String? = null
    /**
     * For annotated properties the annotation value, not the property name, must match the
     * response key.
     */
    @JsonFieldName("c_sendDate")
    var sendDate: String? = null
    @JsonFieldName("c_originalEDDEarliest")
    var originalEDDEarliest: String? = null
    @JsonFieldName("c_originalEDDLatest")
    var originalEDDLatest: String? = null


    @JsonFieldName("c_omsSendDate")
    var omsSendDate: String? = null

    @JsonFieldName("c_omsEDDEarliest")
    var omsEDDEarliest: String? = null

    @JsonFieldName("c_omsEDDLatest")
    var omsEDDLatest: String? = null

    var c_omsOrderNo: String? = null
    var c_parcels: List<ParcelResponse>? = null
    var c_returns: List<ParcelReturnResponse>? = null
    var c_gePaymentMethodName: String? = null
    var c_geCustomerCurrencyCode: String? = null
    var c_geShippingMethodName: String? = null
    var c_cancellationReasonMessage: String? = null
    /**
     * Null means the count was absent from the response, distinct from zero.
     */
    var c_returnLabelCount: Int? = null
    var c_returnLabel: ReturnLabelResponse? = null
    var c_geCalculatedOrderPrices: GECalculatedOrderPricesResponse? = null
    var c_hashedOrderNo: String? = null
    var c_parcelStatus: String? = null

}
