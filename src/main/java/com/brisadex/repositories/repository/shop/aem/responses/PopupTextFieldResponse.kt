/*
 * Holds a style flag and tooltip text, both nullable.
 */
package com.brisadex.repositories.repository.shop.aem.responses

import androidx.annotation.Keep

@Keep
class PopupTextFieldResponse(
    val primaryStyle: Boolean?,
    val tooltipText: String?
)
