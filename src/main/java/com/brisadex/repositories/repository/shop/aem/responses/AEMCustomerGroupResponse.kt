/*
 * Describes a customer group by app version, login state and platform.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
data class AEMCustomerGroupResponse(
    val appVersion: Int?,
    val loggedIn: Boolean?,
    val platform: String?
)
