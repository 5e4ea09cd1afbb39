/*
 * Page-view request body that adds a required page context to the base body's optional user and
 * session. It is open so that the recommendations body can reuse it.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

@Keep
open class WeldeVexPageViewRequestBody(
    user: WeldeVexRequestBody.User? = null,
    session: WeldeVexRequestBody.Session? = null,

    val context: Context
) : WeldeVexRequestBody(user, session) {

    @Keep
    data class Context(
        val page: Page,
        val pageAttributes: PageAttributes? = null
    ) {

        /**
         * Only type is required; data and locale are var, so they can be set after construction.
         */
        @Keep
        data class Page(
            val type: String,
            var data: List<String>? = null,
            val location: String? = null,
            var locale: String? = null
        )

        @Keep
        data class PageAttributes(
            var gender: String? = null,
            var brand: String? = null
        )
    }
}
