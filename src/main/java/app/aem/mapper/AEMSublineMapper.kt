/*
 * Builds an extra-bold title from the subline, or from the fallback text when the subline is null.
 */
package app.aem.mapper

import com.brisadex.repositories.repository.shop.aem.modules.AEMTitle
import com.brisadex.repositories.repository.shop.aem.responses.AEMSublineResponse

fun AEMSublineResponse.toTitle(fallbackText: String? = null): AEMTitle =
    AEMTitle(subline ?: fallbackText, AEMTitle.Style.EXTRA_BOLD, sublineColorOverride, sublineUppercase)
