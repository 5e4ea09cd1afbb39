/*
 * A footer section whose category label links start as an empty list.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class ContentFooterCrosssale(): ContentItem(){
    var categories: List<LabelLink>? = listOf<LabelLink>()
}
