package app.aem.mapper

import android.graphics.Color
import brand.Brand
import com.brisadex.repositories.repository.shop.aem.modules.AEMContentArea
import com.brisadex.repositories.repository.shop.aem.modules.AEMHomeHubStage
import com.brisadex.repositories.repository.shop.aem.responses.AEMHomeHubStageResponse

/**
 * A stage builds its own content area from flat fields and is inverted if either invert flag is
 * true. switchSpeed falls back to 5 when switchTime is missing or not an integer, so "abc" gives
 * 5. the tooltip text is always null and smallMode always false.
 */
internal fun AEMHomeHubStageResponse.toHomeHubStage(): AEMHomeHubStage =
    AEMHomeHubStage(
        backgroundColor = this.backgroundColor?.let { runCatching { Color.parseColor(it) }.getOrNull() },
        image = this.imageItem?.toImageItem(),
        video = this.videoItem?.toVideoItem(),
        contentArea = AEMContentArea(
            firstLinkItem = this.firstLinkItem?.toLinkItem(Brand.fromString(this.brandName)),
            headline = this.headline?.toTitle(),
            invert = this.invert == true || this.invertSmall == true,
            secondLinkItem = this.secondLinkItem?.toLinkItem(Brand.fromString(this.brandName)),
            subline = this.subline?.toTitle(),
            supersizedHeadline = this.supersized,
            switchHeadline = this.switchHeadline,
            text = this.plainCopy,
            campaignId = this.campaignId
        ),
        horizontalAlignment = this.textboxPositionHorizontalSmall,
        tooltipText = null,
        hideCta = this.hideCta,
        switchTime = this.switchTime?.toIntOrNull() ?: 5,
        smallMode = false,
        customerGroup = this.customerGroup?.toCustomerGroup(),
        firstChild = this.firstChild,
        brand = Brand.fromString(this.brandName),
        campaignId = this.campaignId
    )
