/*
 * Turns a flat response, whose fields carry section prefixes such as onboarding, faq,
 * levelProgress or benefitsTeaser, into one nested PropertiesEntity with a sub-entity per screen
 * section. A single extension function does all the work in one pass: it reads fields from the
 * receiver and builds each section object inline, holding no state and needing no call order. Most
 * values are copied one field to one parameter. levelTabsLevel is passed straight through at the
 * top level. The per-level animation URLs are regrouped into maps keyed by level number. The
 * mapper adds no defaults, checks or conversions of its own.
 */
package app.aem.mapping

import com.brisadex.repositories.network.aem.dto.PropertiesAEMResponse
import com.brisadex.repositories.repository.loyalty3.models.TalreTorEntity
import com.brisadex.repositories.repository.loyalty3.models.ExceptionMessageEntity
import com.brisadex.repositories.repository.loyalty3.models.FaqPropertyEntity
import com.brisadex.repositories.repository.loyalty3.models.LevelBenefitsTeaserEntity
import com.brisadex.repositories.repository.loyalty3.models.MelteNixEntity
import com.brisadex.repositories.repository.loyalty3.models.LevelProgressEntity
import com.brisadex.repositories.repository.loyalty3.models.LevelProgressInfoEntity
import com.brisadex.repositories.repository.loyalty3.models.LevelVisualEntity
import com.brisadex.repositories.repository.loyalty3.models.NavigationBarEntity
import com.brisadex.repositories.repository.loyalty3.models.OnboardingEntity
import com.brisadex.repositories.repository.loyalty3.models.PropertiesEntity
import com.brisadex.repositories.repository.loyalty3.models.PropertyTokenEntity
import com.brisadex.repositories.repository.loyalty3.models.QrCodeEntity
import com.brisadex.repositories.repository.loyalty3.models.StoreCheckInsEntity
import com.brisadex.repositories.repository.loyalty3.models.TokenListEntityt

/**
 * Gets its result only by calling constructors with receiver fields, so any null or empty value in
 * the response reaches the entity unchanged, and whether that is accepted rests on the entity's
 * parameter types. Field names do not always match their section's name. The token section reads
 * unprefixed names such as lockedStatus, tacLinkUrl or raffleEnter, along with tokenDetails.
 * tokenList wraps pastTokens alone, and storeCheckIns reads the storeVisit-prefixed fields. A
 * renamed response field therefore has to be changed in the section that actually consumes it, not
 * the one its prefix suggests.
 */
fun PropertiesAEMResponse.toPropertiesEntity(): PropertiesEntity {
    // Each of the two animation maps holds exactly four entries, keys 1 through 4, one per
    // levelVisualAnimationLevelN field. For example, animationLevelUrlsMp4[3] yields
    // levelVisualAnimationLevel3UrlMp4, while a lookup with key 0 or 5 returns null from the map
    // because no such entry exists. Supporting another level means adding both an Mp4 and a WebP
    // pair here, keeping the two maps aligned key for key. Trailing commas after buttonHomepage,
    // details and timeFrame are allowed by Kotlin and do not change the call.
    return PropertiesEntity(
        onboarding = OnboardingEntity(
            welcomeGreeting = this.onboardingWelcomeGreeting,
            primaryNavigationStart = onboardingPrimaryNavigationStart,
            primaryTacLinkText = onboardingPrimaryTacLinkText,
            primaryTacLinkUrl = onboardingPrimaryTacLinkUrl,
            navigationNext = onboardingNavigationNext,
            navigationSkip = onboardingNavigationSkip,
            finalNavigationDashboard = onboardingFinalNavigationDashboard
        ),
        faq = FaqPropertyEntity(title = faqTitle, linkUrl = faqLinkUrl, linkText = faqLinkText),
        navigationBar = NavigationBarEntity(
            myAccount = navigationBarMyAccount,
            memberId = navigationBarMemberId,
            dashboard = navigationBarDashboard
        ),
        levelVisual = LevelVisualEntity(
            welcome = levelVisualWelcome,
            upgradeUnlocked = levelVisualUpgradeUnlocked,
            upgradeButtonText = levelVisualUpgradeButtonText,
            // Animation URLs keyed by level number
            animationLevelUrlsMp4 = mapOf(
                1 to levelVisualAnimationLevel1UrlMp4,
                2 to levelVisualAnimationLevel2UrlMp4,
                3 to levelVisualAnimationLevel3UrlMp4,
                4 to levelVisualAnimationLevel4UrlMp4
            ) as Map<Int, String>,
            animationLevelUrlsWebP = mapOf(
                1 to levelVisualAnimationLevel1UrlWebP,
                2 to levelVisualAnimationLevel2UrlWebP,
                3 to levelVisualAnimationLevel3UrlWebP,
                4 to levelVisualAnimationLevel4UrlWebP
            ) as Map<Int, String>
        ),
        talreTor = TalreTorEntity(
            title = talreTorTitle,
            bossDescription = talreTorBossDescription,
            bossName = talreTorBossName,
            hugoDescription = talreTorHugoDescription,
            hugoName = talreTorHugoName
        ),
        qrCode = QrCodeEntity(
            title = qrCodeTitle,
            memberId = qrCodeMemberId,
            description = qrCodeDescription
        ),
        melteNix = MelteNixEntity(
            title = melteNixTitle,
            locked = melteNixLocked,
            completed = melteNixCompleted,
            currentLevel = melteNixCurrentLevel
        ),
        levelProgress = LevelProgressEntity(
            levelProgress = levelProgressLevelProgress,
            pointsToGo = levelProgressPointsToGo,
            points = levelProgressPoints,
            level = levelProgressLevel,
            finalLevelAchievementMessage = levelProgressFinalLevelAchievementMessage,
            pending = levelProgressPending,
            details = levelProgressDetails,
            info = LevelProgressInfoEntity(
                pointsToGoTitle = levelProgressInfoPointsToGoTitle,
                pointsToGoDescription = levelProgressInfoPointsToGoDescription,
                pointsPendingTitle = levelProgressInfoPointsPendingTitle,
                pointsPendingDescription = levelProgressInfoPointsPendingDescription,
                confirmation = levelProgressDetailsConfirmation
            )
        ),
        levelTabsLevel = levelTabsLevel,
        exceptionMessage = ExceptionMessageEntity(
            title = exceptionMessageTitle,
            subTitle = exceptionMessageSubTitle,
            message = exceptionMessageMessage,
            buttonReload = exceptionMessageButtonReload,
            buttonHomepage = exceptionMessageButtonHomepage,
        ),
        levelBenefitsTeaser = LevelBenefitsTeaserEntity(
            tacLinkText = benefitsTeaserTacLinkText,
            tacLinkUrl = benefitsTeaserTacLinkUrl,
            learnMore = benefitsTeaserLearnMore,
            flagNew = benefitsTeaserFlagNew,
            title = benefitsTeaserTitle,
            additionalBenefits = benefitsTeaserAdditionalBenefits,
            description = benefitsTeaserDescription,
            navigationShowAllBenefits = benefitsTeaserNavigationShowAllBenefits,
            detailTitle = benefitsTeaserDetailTitle
        ),
        token = PropertyTokenEntity(
            comingSoonStatus = comingSoonStatus,
            comingSoonStart = comingSoonStart,
            lockedStatus = lockedStatus,
            lockedAvailability = lockedAvailability,
            unlockedStatus = unlockedStatus,
            unlockedView = unlockedView,
            unlockedClaim = unlockedClaim,
            unlockedTapToView = unlockedTapToView,
            claimedStatus = claimedStatus,
            claimedValid = claimedValid,
            claimedOn = claimedOn,
            claimedRedeemOnline = claimedRedeemOnline,
            claimedApplyToBag = claimedApplyToBag,
            claimedRedeemOffline = claimedRedeemOffline,
            claimedFindStore = claimedFindStore,
            claimedVoucherPending = claimedVocherPending,
            expiredStatus = expiredStatus,
            tacLinkUrl = tacLinkUrl,
            tacLinkText = tacLinkText,
            tacLearnMore = tacLearnMore,
            detailsBackToOverview = detailsBackToOverview,
            animationsExplosion = animationsExplosion,
            raffleEnterTitle = raffleEnterTitle,
            raffleEnterDescription = raffleEnterDescription,
            raffleAnnouncementTitle = raffleAnnouncementTitle,
            raffleAnnouncementDescription = raffleAnnouncementDescription,
            raffleEnter = raffleEnter,
            raffleExit = raffleExit,
            details = tokenDetails,
        ),
        tokenList = TokenListEntityt(
            pastTokens = pastTokens
        ),
        storeCheckIns = StoreCheckInsEntity(
            counter = storeVisitCounter,
            availability = storeVisitAvailability,
            timeFrame = storeVisitTimeFrame,
        )
    )
}
