/*
 * Holds a URL split into context path, domain and a parameter list.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ResolvedUrl {
    var contextPath: String? = null
    var domain: String? = null
    var parameters: List<UrlParameter>? = null
}
