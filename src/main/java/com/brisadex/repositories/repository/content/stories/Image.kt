/*
 * The base image type: a source, a map of string parameters and an optional video source, all null
 * by default.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
open class Image(){
    var source: String? = null
    var parameters: Map<String, String>? = null
    var videoSource: String? = null
}
