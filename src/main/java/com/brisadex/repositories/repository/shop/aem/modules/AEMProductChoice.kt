/*
 * Module that names products by productIds and carries a mutable products list that can be
 * assigned after construction. Base fields pass straight to AEMModule, so id takes the random
 * default.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep
import brand.Brand
import com.brisadex.repositories.repository.shop.product.Product

@Keep
class AEMProductChoice(
    moduleId: String,
    moduleName: String,
    customerGroup: AEMCustomerGroup?,
    brand: Brand?,
    campaignId: String?,
    val headline: AEMTitle?,
    val subline: AEMTitle?,
    val text: String?,
    val productIds: List<String>?,
    var products: List<Product>?
) : AEMModule(moduleId, moduleName, customerGroup = customerGroup, brand = brand, campaignId = campaignId)
