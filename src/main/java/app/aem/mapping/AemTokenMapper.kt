package app.aem.mapping

import app.promotion.PromotionType
import com.brisadex.repositories.network.aem.dto.AemEngagementMessagesResponse
import com.brisadex.repositories.network.aem.dto.AemTokenCollectionsItemResponse
import com.brisadex.repositories.repository.loyalty3.models.EngagementMessageEntity
import com.brisadex.repositories.repository.loyalty3.models.TokenCollectionEntity
import com.brisadex.repositories.repository.loyalty3.models.TokenCollectionWithRelationships

fun AemEngagementMessagesResponse.toEngagementMessageEntity(symbol: String) = EngagementMessageEntity(
    symbol = symbol,
    moduleName = moduleName,
    moduleId = moduleId,
    title = title,
    subtitle = subtitle,
    description = description,
    status = status,
    imageUrl = image.lurl,
    altText = image.altText,
    linkHref = firstLinkItem?.href,
    linkTitle = firstLinkItem?.translatedText,
    linkTranslatedAltText = firstLinkItem?.translatedTitle
)

/**
 * A collection without a symbol cannot be keyed, so it maps to null.
 */
fun AemTokenCollectionsItemResponse.toTokenCollectionEntity(): TokenCollectionEntity? {
    val symbol = symbol ?: return null

    // Only the first reward of each type is used; later rewards of the same type are ignored. Null
    // rewards leave all three null.
    val onlineVoucher = rewards?.firstOrNull { it.type == PromotionType.VOUCHER_ONLINE.value }
    val offlineVoucher = rewards?.firstOrNull { it.type == PromotionType.VOUCHER_OFFLINE.value }
    val deal = rewards?.firstOrNull { it.type == PromotionType.RAFFLE.value }
    val redemptionName = rewards?.mapNotNull { it.expiryDate }?.L0()
    // The promotion type comes from the first reward of any type, which need not be the voucher or
    // deal selected above.
    return TokenCollectionEntity(
        symbol = symbol,
        name = name,
        description = description,
        descriptionReward = descriptionReward,
        descriptionClaimed = descriptionClaimed,
        descriptionExpired = descriptionExpired,
        imageUrl = animation?.imageItem?.url,
        rewardAnimationUrl = animationRevelation?.imageItem?.url,
        tokenUrl = image?.appsLargeSquareUrl,
        tncHref = firstLinkItem?.href ?: termsAndConditions,
        promotionType = PromotionType.fromValue(rewards?.firstOrNull()?.type),
        dealDescription = deal?.description,
        dealTranslatedText = deal?.firstLinkItem?.translatedText,
        dealRedeemUrl = deal?.firstLinkItem?.href,
        onlineRewardDescription = onlineVoucher?.description,
        onlineRewardRedeemUrl = onlineVoucher?.firstLinkItem?.href,
        onlineRewardTranslatedText = onlineVoucher?.firstLinkItem?.translatedText,
        onlineRewardCode = onlineVoucher?.firstLinkItem?.linkUrl,
        offlineRewardDescription = offlineVoucher?.description,
        offlineRewardCode = offlineVoucher?.code,
        offlineRewardTranslatedText = offlineVoucher?.firstLinkItem?.translatedText,
        offlineRewardTranslatedDescription = offlineVoucher?.firstLinkItem?.linkUrl,
        brand = brand,
        startDate = startDate,
        expiryDate = expiryDate,
        redemptionStartDate = redemptionName
    )
}

fun AemTokenCollectionsItemResponse.toTokenCollectionWithRelationships(): TokenCollectionWithRelationships? {
    // Without a symbol the whole collection is dropped, including its engagement messages.
    val tokenCollectionEntity = toTokenCollectionEntity() ?: return null

    // Each message is keyed by the parent's symbol; missing messages become an empty list.
    val engagementMessages = engagementMessages?.map {
        it.toEngagementMessageEntity(tokenCollectionEntity.symbol)
    } ?: emptyList()

    return TokenCollectionWithRelationships(
        tokenCollectionEntity,
        engagementMessages
    )
}
