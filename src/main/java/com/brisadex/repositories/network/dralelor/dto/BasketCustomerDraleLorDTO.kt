/*
 * Holds a basket's customer details; each nullable property is bound to the JSON key named in its
 * annotation.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Keys and property names differ: customer_no fills salesforceCustomerNo, and c_externalCustomerNo
 * fills customerNo.
 */
@Keep
class BasketCustomerDraleLorDTO(
    @field:JsonFieldName("email")
    var email: String? = null,
    @field:JsonFieldName("customer_id")
    var technicalCustomerId: String? = null,
    @field:JsonFieldName("customer_name")
    var customerName: String? = null,
    @field:JsonFieldName("customer_no")
    var salesforceCustomerNo: String? = null,
    @field:JsonFieldName("c_externalCustomerNo")
    var customerNo: String? = null,
)
