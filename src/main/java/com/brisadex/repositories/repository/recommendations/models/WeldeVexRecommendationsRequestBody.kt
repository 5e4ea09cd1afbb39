/*
 * Recommendations request body that reuses the page-view body's user, session and context, and
 * adds an optional name selector and optional options.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

@Keep
class WeldeVexRecommendationsRequestBody(
    user: WeldeVexRequestBody.User? = null,
    session: WeldeVexRequestBody.Session? = null,
    context: WeldeVexPageViewRequestBody.Context,
    val selector: Selector?,
    val options: Options? = null
) : WeldeVexPageViewRequestBody(user, session, context) {

    @Keep
    data class Selector(val names: List<String>)

    /**
     * Options may be left null as a whole, but once given, both recsProductData and
     * isImplicitPageview are required.
     */
    @Keep
    data class Options(
        val recsProductData: RecsProductData,
        val isImplicitPageview: Boolean
    ) {

        @Keep
        data class RecsProductData(
            val skusOnly: Boolean,
            val fieldFilter: List<String>
        )
    }
}
