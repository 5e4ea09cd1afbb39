/*
 * Video reference with source, title and string parameters, all nullable.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class Video {

    var parameters: Map<String, String>? = null
    var source: String? = null
    var title: String? = null
}
