/*
 * Groups one promotion with its vouchers, both parsed by Gson from prefixed custom keys.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.brisadex.repositories.repository.loyalty2.models.NetworkLamPromotionDraleLorLoyalty2DTO
import com.brisadex.repositories.repository.loyalty2.models.NetworkLamVoucherDraleLorLoyalty2DTO

/**
 * The c_custom_lam-response key is parsed here as a promotion object, while
 * NetworkLamParticipationResponseLoyalty2 reads the same key as a plain string.
 */
@Keep
data class NetworkLamPromotionGroupDraleLorLoyalty2DTO(
    val _v: String? = null,
    val _type: String? = null,
    val key_property: String? = null,
    val object_type: String? = null,
    @field:SerializedName("c_custom_lam-response")
    val promotion: NetworkLamPromotionDraleLorLoyalty2DTO? = null,
    @field:SerializedName("c_custom_lam-vouchers")
    val vouchers: List<NetworkLamVoucherDraleLorLoyalty2DTO>? = null,
)
