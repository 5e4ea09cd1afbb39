/*
 * Describes one product list and its items. The constructor defaults give a name of "ProductList",
 * an empty item array and public set to false, so a list built with no arguments has no items.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductListDraleLorDTO (

    var id: String? = null,
    var name: String? = "ProductList",
    var customer_product_list_items: Array<ProductListItemDraleLorDTO> = arrayOf(),
    var creation_date: String? = null,
    var last_modified: String? = null,
    var `public`: Boolean? = false,
    var type : String? = null

)
