package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep
import json.JsonFieldName

/***
 * This class is used to grab the access Token
 */
@Keep
class PaypalTokenResponse(
        @JsonFieldName("access_token")
        val accessToken: String?
)
