/*
 * Adyen settings for one environment; the environment value is what the helper functions match on.
 */
package com.brisadex.repositories.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AdyenConfig(
    @SerializedName("environment")
    val environment: String,
    val merchant: String,
    val apiKey: String,
    val publicKey: String,
    val clientId: String
) : Serializable
