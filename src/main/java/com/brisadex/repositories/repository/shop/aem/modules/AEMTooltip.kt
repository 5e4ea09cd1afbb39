/*
 * Tooltip text with a nullable flag choosing the primary style.
 */
package com.brisadex.repositories.repository.shop.aem.modules

import androidx.annotation.Keep

@Keep
class AEMTooltip(
    val primaryStyle: Boolean?,
    val tooltipText: String?
)
