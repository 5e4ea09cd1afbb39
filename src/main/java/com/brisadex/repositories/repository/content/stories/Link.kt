/*
 * Holds a link's target and type as free strings; both are null until set.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
open class Link(){
    var target: String? = null
    var type: String? = null
}
