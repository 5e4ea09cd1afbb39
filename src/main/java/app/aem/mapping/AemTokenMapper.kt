/*
 * Maps AEM token collection responses into loyalty entities. Each collection needs a symbol to
 * become an entity. Its rewards are searched by promotion type to fill the raffle and voucher
 * fields, and its engagement messages are tagged with that symbol to form the combined record.
 */
package app.aem.mapping

import app.promotion.PromotionType
import com.brisadex.repositories.network.aem.dto.AemEngagementMessagesResponse
import com.brisadex.repositories.network.aem.dto.AemTokenCollectionsItemResponse
import com.brisadex.repositories.repository.loyalty3.models.EngagementMessageEntity
import com.brisadex.repositories.repository.loyalty3.models.TokenCollectionEntity
import com.brisadex.repositories.repository.loyalty3.models.TokenCollectionWithRelationships

/**
 * The symbol is supplied by the caller, because the message response does not carry the collection
 * it belongs to. The image is read directly, while all link fields become null when there is no
 * first link item.
 */
fun AemEngagementMessagesResponse.toEngagementMessageEntity(symbol: String) = EngagementMessageEntity(
    tokenCollectionSymbol = symbol,
    moduleName = moduleName,
    moduleId = moduleId,
    title = title,
    subtitle = subtitle,
    description = description,
    status = status,
    imageUrl = image.lurl,
    imageAlt = image.altText,
    firstLinkUrl = firstLinkItem?.href,
    firstLinkText = firstLinkItem?.translatedText,
    firstLinkAlt = firstLinkItem?.translatedTitle
)

/**
 * Returns null only when the symbol is missing. Every other field may be null.
 */
fun AemTokenCollectionsItemResponse.toTokenCollectionEntity(): TokenCollectionEntity? {
    val symbol = symbol ?: return null

    // For each promotion type, only the first reward whose type maps to it is used. Later rewards
    // of the same type are ignored.
    val onlineVoucher = rewards?.firstOrNull { PromotionType.fromValue(it.type) == PromotionType.VOUCHER_ONLINE }
    val offlineVoucher = rewards?.firstOrNull { PromotionType.fromValue(it.type) == PromotionType.VOUCHER_OFFLINE }
    val deal = rewards?.firstOrNull { PromotionType.fromValue(it.type) == PromotionType.RAFFLE }
    // This is the smallest non-null reward expiry date and is stored as rewardExpiryDate. It is
    // null when there are no rewards or none has an expiry date.
    val redemptionName = rewards?.mapNotNull { it.expiryDate }?.minOrNull()
    // rewardType comes from the first reward of any type, so it can differ from the types matched
    // above. The terms link prefers the first link's href and falls back to the plain
    // termsAndConditions field.
    return TokenCollectionEntity(
        symbol = symbol,
        name = name,
        description = description,
        rewardDescription = descriptionReward,
        claimedDescription = descriptionClaimed,
        expiredDescription = descriptionExpired,
        animation = animation?.imageItem?.url,
        revelationAnimation = animationRevelation?.imageItem?.url,
        image = image?.appsLargeSquareUrl,
        termsAndConditions = firstLinkItem?.href ?: termsAndConditions,
        rewardType = PromotionType.fromValue(rewards?.firstOrNull()?.type),
        raffleDescription = deal?.description,
        raffleCtaText = deal?.firstLinkItem?.translatedText,
        raffleCtaLink = deal?.firstLinkItem?.href,
        voucherOnlineDescription = onlineVoucher?.description,
        voucherApplyToBagCtaLink = onlineVoucher?.firstLinkItem?.href,
        voucherApplyToBagCtaText = onlineVoucher?.firstLinkItem?.translatedText,
        voucherOnlineCode = onlineVoucher?.firstLinkItem?.linkUrl,
        voucherOfflineDescription = offlineVoucher?.description,
        voucherOfflineCode = offlineVoucher?.code,
        voucherFindStoreCtaText = offlineVoucher?.firstLinkItem?.translatedText,
        voucherFindStoreCtaLink = offlineVoucher?.firstLinkItem?.linkUrl,
        brand = brand,
        startDate = startDate,
        expiryDate = expiryDate,
        rewardExpiryDate = redemptionName
    )
}

fun AemTokenCollectionsItemResponse.toTokenCollectionWithRelationships(): TokenCollectionWithRelationships? {
    // A collection without a symbol gives no record at all, and its engagement messages are
    // dropped with it.
    val tokenCollectionEntity = toTokenCollectionEntity() ?: return null

    // A missing message list becomes an empty list, so the relationship record always has a list.
    val engagementMessages = engagementMessages?.map {
        it.toEngagementMessageEntity(tokenCollectionEntity.symbol)
    } ?: emptyList()

    return TokenCollectionWithRelationships(
        tokenCollectionEntity,
        engagementMessages
    )
}
