package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.repository.config.state.State
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import payload.removeTrailingCommas

/**
 * Any missing preference stays null, except ecommerceEnabled, which defaults to true, and the
 * gift-wrap list, which defaults to empty.
 */
fun CustomOcapiSitePreferencesDraleLorDTO.toSitePreferences(
    optionResults: List<GiftWrapOptionResultDraleLorDTO>?,
    customDto: CustomDraleLorDTO?
): SitePreferences {

    val site = cCustomPreferences?.site
    val global = cCustomPreferences?.global

    // A null site or a null option set counts as disabled.
    val isEnabled: (String) -> Boolean = {
        site?.crmCommunicationOptions?.contains(it) ?: false
    }

    // Gift-wrap options arrive as a JSON string. Trailing commas are stripped before parsing. A
    // null parse result leaves the detail list empty.
    val giftWrapOptionsDto = site?.giftWrapOptions
        ?.removeTrailingCommas()
        ?.let { gsonInstance.safeFromJson(it, GiftWrapOptions::class.java) }

    val greetingCardsDto = giftWrapOptionsDto?.greetingCards
    val optionsDto = giftWrapOptionsDto?.options

    val giftWrapDetailList = if (giftWrapOptionsDto != null && optionsDto != null) {
        // mapNotNull drops any configured option that has no matching result. The list can
        // therefore be shorter than the configured options.
        optionsDto.mapNotNull {
            // Option results are matched to the configured options by id, ignoring case
            optionResults
                ?.find { result -> result.id?.equals(it.id, ignoreCase = true) == true }
                ?.let { optionResult ->
                    val bodyDto = optionResult.cBody
                        ?.removeTrailingCommas()
                        ?.let { body ->
                            gsonInstance.safeFromJson(
                                body,
                                GiftWrapOptionResultDraleLorDTO.OptionValues::class.java
                            )
                        }
                    // The first greeting card whose allowedOptions contains this option id is
                    // used. If none matches, the greeting-card fields stay null.
                    val greetingCard = greetingCardsDto
                        ?.find { obj -> obj.allowedOptions.contains(it.id) }
                    GiftWrapDetails(
                        optionId = it.id,
                        optionProductId = it.productID,
                        optionPrice = it.price,
                        optionIsEnabled = it.enabled,
                        optionLabel = optionResult.cGiftWrapOptionLabel,
                        optionName = optionResult.cGiftWrapProductName,
                        optionImgSrc = bodyDto?.thumbnail,
                        greetingCardProductDescription = bodyDto?.description,
                        greetingCardId = greetingCard?.productID,
                        greetingCardOptionId = greetingCard?.id,
                        greetingCardIsEnabled = greetingCard?.enabled
                    )
                }
        }
    } else listOf()


    // Gson parses into a raw Map. The cast does not check that values are lists of strings.
    @Suppress("UNCHECKED_CAST")
    val sizeSeparation = site
        ?.sizeSeparation
        ?.removeTrailingCommas()
        ?.let { gsonInstance.safeFromJson(it, Map::class.java) } as Map<String, List<String>>?

    return SitePreferences(
        crmSubscriptionCheckbox = site?.crmShowTcPrivacyPolicyCheckbox,
        marketingPermissionNone = isEnabled("0"),
        marketingPermissionUndefined = isEnabled("1"),
        marketingPermissionEmail = isEnabled("2"),
        marketingPermissionNewsletter = isEnabled("3"),
        marketingPermissionPhoneCall = isEnabled("4"),
        marketingPermissionText = isEnabled("5"),
        giftWrapEnabled = site?.giftWrapEnabled,
        giftWrapDetailList = giftWrapDetailList,
        adyenClientKey = customDto?.cBody,
        googlePayMerchantId = site?.adyenGooglePayMerchantID,
        googlePayMerchantName = site?.adyenGooglePayMerchantName,
        googlePayShippingMethodWhitelist = site?.googlePayShippingMethodWhitelist,
        googlePayAllowedCreditCardBrands = site?.adyenGooglePayAllowedCreditCardBrands,
        googlePayPayments = site?.googlePayPayments,
        marketingPermissionCheckboxValue = site?.marketingPermissionCheckboxValue,
        sizeSeparation = sizeSeparation,
        checkoutGlobalUrl = site?.ocapiGlobaleCheckoutUrl,
        returnLabelQRCodeAvailable = site?.returnLabelQRCodeAvailable,
        lamPromotionsEnabled = site?.lamPromotionsEnabled,
        loyalty3Enabled = site?.loyalty3Enabled,
        traceabilityLink = site?.traceabilityLink,
        authenticationProvider = site?.authenticationProvider,
        registrationProvider = site?.registrationProvider,
        ecommerceEnabled = site?.ecommerceEnabled ?: true,
        omsProvider = site?.omsProvider,
        inventoryProvider = site?.inventoryProvider,
        limitedStockThreshold = global?.limitedStockThreshold,
        returnLabelPrintingPeriod = site?.returnLabelPrintingPeriod
    )
}

/**
 * Each entry becomes one State, with the key as abbreviation and the value as name. The list keeps
 * the map's iteration order.
 */
fun Map<String, String>.toStateList(): List<State> =
    entries.map { (key, value) ->
        State(
            abbreviation = key,
            name = value,
        )
    }
