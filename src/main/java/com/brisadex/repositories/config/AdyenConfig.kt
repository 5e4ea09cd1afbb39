package com.brisadex.repositories.config

import androidx.annotation.Keep
import cb.c_2
import java.io.Serializable

/**
 * The extensions in this package compare environment with "test" and "live".
 */
@Keep
data class AdyenConfig(
    @c_2("environment")
    val environment: String,
    val merchant: String,
    val apiKey: String,
    val publicKey: String,
    val clientId: String
) : Serializable
