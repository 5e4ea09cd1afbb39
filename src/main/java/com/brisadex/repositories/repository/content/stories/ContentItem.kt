/*
 * Every subclass inherits these fields: a section id plus headline and body as HTML text, all null
 * by default.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
open class ContentItem(){ // BASIS-Klasse für einen Seiten-Content-Abschnitt
    var sectionId: String? = null
    var headlineHtml: String? = null
    var bodyHtml: String? = null
}
