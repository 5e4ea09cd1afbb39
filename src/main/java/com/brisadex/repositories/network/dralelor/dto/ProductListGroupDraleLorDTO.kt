/*
 * Groups several product lists with their count and total; every constructor argument must be
 * passed.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductListGroupDraleLorDTO (
    var count: Int?,
    var data: Array<ProductListDraleLorDTO>,
    var total: Int?)
