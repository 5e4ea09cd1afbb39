/*
 * Holds one country's PayPal client credentials per environment; isoCode comes from the JSON field
 * iso_code, and getEnviromentForServer picks from enviroments.
 */
package com.brisadex.repositories.config

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class PaypalCountryConfiguration(
    @JsonFieldName("iso_code")
    val isoCode: String,
    val enviroments: List<Enviroment>
) {
    @Keep
    inner class Enviroment(
        val enviroment: String,
        val clientSecret: String,
        val clientID: String
    )
}
