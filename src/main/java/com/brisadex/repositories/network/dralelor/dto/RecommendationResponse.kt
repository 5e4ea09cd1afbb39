/*
 * Pairs a recommended item's id with its link, both nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class RecommendationResponse {
    var recommended_item_id: String? = null
    var recommended_item_link: String? = null
}
