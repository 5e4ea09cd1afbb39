/*
 * Describes one page: its content id, its titles, its template name and its story elements.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class ValleVan(){
    /**
     * Because this field is lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageContentId: String
    var title: String? = null
    var pageTemplate: String? = null
    var pageTitle: String? = null
    var elements: StoryElement? = null
}
