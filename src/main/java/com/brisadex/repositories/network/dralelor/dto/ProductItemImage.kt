/*
 * Holds one product image link as a nullable string, null by default.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ProductItemImage (var link: String? = null)
