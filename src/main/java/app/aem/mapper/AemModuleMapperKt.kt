package app.aem.mapper

import app.util.parseColorOrNull
import brand.Brand
import com.brisadex.repositories.repository.shop.aem.modules.AEMFullBleedGridTeaser
import com.brisadex.repositories.repository.shop.aem.modules.AEMHeadTeaser
import com.brisadex.repositories.repository.shop.aem.modules.AEMHomeHubSlider
import com.brisadex.repositories.repository.shop.aem.modules.AEMModule
import com.brisadex.repositories.repository.shop.aem.modules.AEMProductChoice
import com.brisadex.repositories.repository.shop.aem.modules.AEMStoriesTeaserRow
import com.brisadex.repositories.repository.shop.aem.responses.AEMModuleResponse
import com.brisadex.repositories.repository.shop.aem.responses.AEMProductChoiceTabResponse
import de.renrifen.mad.core.common.SafeLetKt

/**
 * Modules without an id or a name are skipped, as are names that match no known type, so the
 * result can be shorter than the input.
 */
internal fun List<AEMModuleResponse>.toModules(): List<AEMModule> =
    this.mapNotNull { moduleResponse ->
        SafeLetKt.safeLet(moduleResponse.moduleID, moduleResponse.moduleName) { moduleId, moduleName ->
            moduleResponse.toModule(moduleId, moduleName)
        }
    }


/**
 * Returns null for an unrecognised moduleName, and the caller's mapNotNull then drops that module.
 */
private fun AEMModuleResponse.toModule(moduleId: String, moduleName: String): AEMModule? {

    val brand = this.brandName

    return when {
        moduleName == ModuleType.HEADTEASER.id -> {
            // imageItem and videoItem take precedence over image and video. The content area is
            // inverted when either invert flag is true.
            AEMHeadTeaser(
                id = moduleId,
                name = moduleName,
                customerGroup = this.customerGroup?.toCustomerGroup(),
                brand = Brand.fromString(brand),
                campaignId = this.campaignId,
                backgroundColor = this.backgroundColor?.parseColorOrNull(),
                imageItem = this.imageItem?.toImageItem() ?: this.image?.toImageItem(),
                videoItem = this.videoItem?.toVideoItem() ?: this.video?.toVideoItem(),
                contentArea = this.contentArea?.toContentArea(
                    moduleBrand = Brand.fromString(brand),
                    inverted = this.invert == true || this.invertSmall == true
                ),
                textboxPositionSmall = this.textboxPositionHorizontalSmall,
                textboxPositionSmallVertical = this.textboxPositionVerticalSmall,
                tooltip = this.toTooltip(),
                hideCTA = this.hideCta,
                smallMode = this.smallMode,
                extraSmallMode = this.extraSmallMode,
            )
        }

        // Missing stages give an empty list. switchSpeed defaults to 5 when switchTime is absent
        // or not an integer, the same default each stage uses.
        moduleName == ModuleType.HOME_HUB_SLIDER.id -> {
            AEMHomeHubSlider(
                id = moduleId,
                name = moduleName,
                customerGroup = this.customerGroup?.toCustomerGroup(),
                brand = Brand.fromString(brand),
                campaignId = this.campaignId,
                stages = this.homeHubStages?.map { it.toHomeHubStage() } ?: emptyList(),
                switchSpeed = this.switchTime?.toIntOrNull() ?: 5,
            )
        }

        // Unlike the stories row, teasers stay null when items is missing. Full bleed defaults to
        // true and gaps default to false.
        moduleName == ModuleType.FULL_BLEED_GRID_TEASER.id -> {
            AEMFullBleedGridTeaser(
                id = moduleId,
                name = moduleName,
                customerGroup = this.customerGroup?.toCustomerGroup(),
                brand = Brand.fromString(brand),
                campaignId = this.campaignId,
                teasers = this.items?.mapNotNull { it.toTeaser() },
                showingFullBleed = this.showInFullbleed ?: true,
                showingWithGaps = this.showWithGaps ?: false,
                backgroundColorBottom = this.backgroundColorBottom,
                backgroundColorTop = this.backgroundColorTop,
                shrinkTextOnly = this.shrinkTextOnly
            )
        }

        // Items that map to no teaser are dropped, and missing items give an empty list.
        moduleName == ModuleType.STORIES_TEASER_ROW.id -> {
            AEMStoriesTeaserRow(
                id = moduleId,
                name = moduleName,
                customerGroup = this.customerGroup?.toCustomerGroup(),
                brand = Brand.fromString(brand),
                campaignId = this.campaignId,
                teasers = this.items?.mapNotNull { it.toTeaser() } ?: emptyList(),
                headline = this.headline?.toTitle(),
                headlineUppercase = this.headlineUppercase,
                noMarginBottom = this.noMarginBottom
            )
        }

        // Product ids are read only from the first itemsModel entry, and productStatus always
        // starts empty.
        moduleName == ModuleType.PRODUCT_CHOICE.id -> {
            AEMProductChoice(
                id = moduleId,
                name = moduleName,
                customerGroup = this.customerGroup?.toCustomerGroup(),
                brand = Brand.fromString(brand),
                campaignId = this.campaignId,
                headline = this.headline?.toTitle(),
                subline = this.subline?.toTitle(),
                plainCopy = this.plainCopy,
                products = (this.itemsModel?.get(0) as AEMProductChoiceTabResponse)
                    .toProductIds(),
                productStatus = emptyList()
            )
        }

        else -> null
    }
}
