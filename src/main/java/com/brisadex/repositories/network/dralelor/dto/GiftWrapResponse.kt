/*
 * Bundles three nullable parts of a gift-wrap reply: site preferences, option results and info
 * text.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class GiftWrapResponse(val response: CustomOcapiSitePreferencesDraleLorDTO?,
                            val options: List<GiftWrapOptionResultDraleLorDTO>?,
                            val infoText: CustomDraleLorDTO?)
