/*
 * Picks a tooltip: the popup field's text and style when that text is non-empty, else the module's
 * own text as a non-primary tooltip, else null.
 */
package app.aem.mapper

import com.brisadex.repositories.repository.shop.aem.modules.AEMTooltip
import com.brisadex.repositories.repository.shop.aem.responses.AEMModuleResponse
import com.brisadex.repositories.repository.shop.aem.responses.PopupTextFieldResponse

fun AEMModuleResponse.toTooltip(): AEMTooltip? =
    if (popupTextField?.tooltipText.isNullOrEmpty().not())
        popupTextField?.toPopupTooltip()
    else if (tooltipText.isNullOrEmpty().not()) AEMTooltip(false, tooltipText)
    else null

/**
 * A missing primaryStyle counts as false.
 */
fun PopupTextFieldResponse.toPopupTooltip(): AEMTooltip =
    AEMTooltip(primaryStyle ?: false, tooltipText)
