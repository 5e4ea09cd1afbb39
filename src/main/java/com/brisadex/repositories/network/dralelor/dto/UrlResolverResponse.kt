/*
 * Pairs an id and target type with source and target ResolvedUrl values, all nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class UrlResolverResponse {
    var id: String? = null
    var sourceUrl: ResolvedUrl? = null
    var targetType: String? = null
    var targetUrl: ResolvedUrl? = null
}
