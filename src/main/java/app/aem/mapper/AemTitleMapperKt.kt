/*
 * Maps a headline response to a title that is always extra bold; the color override wins, else the
 * first headline color, and an empty color list gives null.
 */
package app.aem.mapper

import com.brisadex.repositories.repository.shop.aem.modules.AEMTitle
import com.brisadex.repositories.repository.shop.aem.responses.AEMHeadlineResponse

internal fun AEMHeadlineResponse.toTitle(): AEMTitle =
    AEMTitle(
        text = this.plainHeadline,
        style = AEMTitle.Style.EXTRA_BOLD,
        color = this.headlineColorOverride ?: this.headlineColors?.getOrNull(0)?.color,
        uppercase = this.headlineUppercase
    )
