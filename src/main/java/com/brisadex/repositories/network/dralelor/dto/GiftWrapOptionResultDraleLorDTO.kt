/*
 * Models a gift wrap option result, mapping the c_-prefixed keys onto camel-case properties
 * through JsonFieldName; every field may be null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import serialization.JsonFieldName

@Keep
data class GiftWrapOptionResultDraleLorDTO(
    val id: String?,
    val name: String?,
    @JsonFieldName("c_body")
    val cBody: String?,
    @JsonFieldName("c_giftWrapOptionLabel")
    val cGiftWrapOptionLabel: String?,
    @JsonFieldName("c_giftWrapProductName")
    val cGiftWrapProductName: String?,
) {
    /**
     * Nested holder for an option's thumbnail and description, both nullable.
     */
    @Keep
    data class OptionValues(
        val thumbnail: String?,
        val description: String?,
    )
}
