/*
 * Holds one image link, null when absent.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class SearchProductResponseImage(
    var link: String? = null
)
