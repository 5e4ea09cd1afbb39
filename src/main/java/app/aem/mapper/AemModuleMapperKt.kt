/*
 * Turns a list of module responses into domain modules. toModules needs both module id and name,
 * then toModule picks the module class by comparing the name with ModuleType ids and fills it from
 * the response, using the sibling mappers for images, videos, content areas, customer groups,
 * titles and teasers. Responses whose name matches no type, or product choices without a product
 * tab first, give null and are dropped, so the output can be shorter than the input but keeps its
 * order.
 */
package app.aem.mapper

import app.util5.parseColorOrNull
import brand.Brand
import com.brisadex.repositories.repository.shop.aem.modules.AEMFullBleedGridTeaser
import com.brisadex.repositories.repository.shop.aem.modules.AEMHeadTeaser
import com.brisadex.repositories.repository.shop.aem.modules.AEMHomeHubSlider
import com.brisadex.repositories.repository.shop.aem.modules.AEMModule
import com.brisadex.repositories.repository.shop.aem.modules.AEMProductChoice
import com.brisadex.repositories.repository.shop.aem.modules.AEMStoriesTeaserRow
import com.brisadex.repositories.repository.shop.aem.responses.AEMModuleResponse
import com.brisadex.repositories.repository.shop.aem.responses.AEMProductChoiceTabResponse
import de.renrifen.mad.core.common.safeLet

/**
 * safeLet hands moduleID and moduleName to toModule as non-null Strings; any null result is
 * removed by mapNotNull, keeping the other modules in input order.
 */
internal fun List<AEMModuleResponse>.toModules(): List<AEMModule> =
    this.mapNotNull { moduleResponse ->
        safeLet(moduleResponse.moduleID, moduleResponse.moduleName) { moduleId, moduleName ->
            moduleResponse.toModule(moduleId, moduleName)
        }
    }


/**
 * Returns null for an unrecognised moduleName, or a product choice without items, and the
 * caller's mapNotNull then drops that module.
 */
private fun AEMModuleResponse.toModule(moduleId: String, moduleName: String): AEMModule? {

    // The brand stays as raw text and is parsed with Brand.fromString in every branch, including
    // for the content area links.
    val brand = this.brandName

    return when {
        // Branches are tried top to bottom with exact, case-sensitive comparison, so a name
        // differing only in case matches nothing and falls to else.
        moduleName == ModuleType.HEADTEASER.id -> {
            // imageItem and videoItem win over the image and video fields. The content area is
            // inverted when invert or invertSmall is true, so null or false for both leaves it
            // normal.
            AEMHeadTeaser(
                moduleId = moduleId,
                moduleName = moduleName,
                customerGroup = this.customerGroup?.toCustomerGroup(),
                brand = Brand.fromString(brand),
                campaignId = this.campaignId,
                backgroundColor = this.backgroundColor?.parseColorOrNull(),
                image = this.imageItem?.toImageItem() ?: this.image?.toImageItem(),
                video = this.videoItem?.toVideoItem() ?: this.video?.toVideoItem(),
                contentArea = this.contentArea?.toContentArea(
                    moduleBrand = Brand.fromString(brand),
                    inverted = this.invert == true || this.invertSmall == true
                ),
                horizontalAlignment = this.textboxPositionHorizontalSmall,
                verticalAlignment = this.textboxPositionVerticalSmall,
                tooltip = this.toTooltip(),
                hideCta = this.hideCta,
                smallImage = this.smallMode,
                extraSmallImage = this.extraSmallMode,
            )
        }

        // Missing stages give an empty list. switchTime defaults to 5 when switchTime is absent
        // or not an integer, the same default each stage uses.
        moduleName == ModuleType.HOME_HUB_SLIDER.id -> {
            AEMHomeHubSlider(
                moduleId = moduleId,
                moduleName = moduleName,
                customerGroup = this.customerGroup?.toCustomerGroup(),
                brand = Brand.fromString(brand),
                campaignId = this.campaignId,
                stages = this.homeHubStages?.map { it.toHomeHubStage() } ?: emptyList(),
                switchTime = this.switchTime?.toIntOrNull() ?: 5,
            )
        }

        moduleName == ModuleType.FULL_BLEED_GRID_TEASER.id -> {
            // Unlike the stories row, a missing items list stays null here rather than empty.
            // showInFullbleed defaults to true and showWithGaps to false when absent.
            AEMFullBleedGridTeaser(
                moduleId = moduleId,
                moduleName = moduleName,
                customerGroup = this.customerGroup?.toCustomerGroup(),
                brand = Brand.fromString(brand),
                campaignId = this.campaignId,
                teaser = this.items?.mapNotNull { it.toTeaser() },
                showInFullbleed = this.showInFullbleed ?: true,
                showWithGaps = this.showWithGaps ?: false,
                backgroundColorBottom = this.backgroundColorBottom,
                backgroundColorTop = this.backgroundColorTop,
                shrinkTextOnly = this.shrinkTextOnly
            )
        }

        moduleName == ModuleType.STORIES_TEASER_ROW.id -> {
            // Teasers that map to null are skipped, and a missing items list gives an empty teaser
            // list.
            AEMStoriesTeaserRow(
                moduleId = moduleId,
                moduleName = moduleName,
                customerGroup = this.customerGroup?.toCustomerGroup(),
                brand = Brand.fromString(brand),
                campaignId = this.campaignId,
                teaser = this.items?.mapNotNull { it.toTeaser() } ?: emptyList(),
                headline = this.headline?.toTitle(),
                headlineUppercase = this.headlineUppercase,
                noMarginBottom = this.noMarginBottom
            )
        }

        // Product ids are read only from the first itemsModel entry, and products always
        // start empty. The module is skipped when that entry is missing.
        moduleName == ModuleType.PRODUCT_CHOICE.id -> {
            // The ?: return null leaves toModule itself, not just this expression, also when the
            // first itemsModel entry is not an AEMProductChoiceTabResponse.
            AEMProductChoice(
                moduleId = moduleId,
                moduleName = moduleName,
                customerGroup = this.customerGroup?.toCustomerGroup(),
                brand = Brand.fromString(brand),
                campaignId = this.campaignId,
                headline = this.headline?.toTitle(),
                subline = this.subline?.toTitle(),
                text = this.plainCopy,
                productIds = (this.itemsModel?.firstOrNull() as? AEMProductChoiceTabResponse)
                    ?.toProductIds() ?: return null,
                products = emptyList()
            )
        }

        else -> null
    }
}
