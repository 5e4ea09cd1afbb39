/*
 * Base for page modules. id defaults to a fresh random UUID string for each instance unless the
 * caller passes one, even null.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep
import brand.Brand
import java.util.UUID

@Keep
open class AEMModule(
    val moduleId: String,
    val moduleName: String,
    val id: String? = UUID.randomUUID().toString(),
    val customerGroup: AEMCustomerGroup?,
    val brand: Brand?,
    val campaignId: String?
)
