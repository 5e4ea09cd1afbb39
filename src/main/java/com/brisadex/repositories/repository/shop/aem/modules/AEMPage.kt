/*
 * A named page slot holding its modules in list order.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep

@Keep
data class AEMPage(
    val name: String,
    val slotId: String,
    val brandID: String?,
    val modules: List<AEMModule>
)
