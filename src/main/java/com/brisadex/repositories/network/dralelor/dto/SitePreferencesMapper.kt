/*
 * Builds SitePreferences from the custom site and global preferences, parsing the JSON strings
 * held in some site fields. Gift wrap options are parsed, joined with their option results and
 * greeting cards, and turned into GiftWrapDetails. Each JSON string has trailing commas removed
 * before safeFromJson, and a null parse result leaves the matching value null or empty. A separate
 * helper turns a code-to-name map into State objects.
 */
package com.brisadex.repositories.network.dralelor.dto

import com.brisadex.repositories.repository.config.state.State
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import payload.removeTrailingCommas

/**
 * optionResults supply the label, product name and body JSON for each gift wrap option, and
 * customDto's body becomes the gift wrap info text; either may be null.
 */
fun CustomOcapiSitePreferencesDraleLorDTO.toSitePreferences(
    optionResults: List<GiftWrapOptionResultDraleLorDTO>?,
    customDto: CustomDraleLorDTO?
): SitePreferences {

    // With no cCustomPreferences, every preference falls back to null, false or an empty list,
    // except ecommerceEnabled, which defaults to true.
    val site = cCustomPreferences?.site
    val global = cCustomPreferences?.global

    // A code counts as enabled only when crmCommunicationOptions contains it; a null site or null
    // options list gives false.
    val isEnabled: (String) -> Boolean = {
        site?.crmCommunicationOptions?.contains(it) ?: false
    }

    // If the string is missing or parses to null, the gift wrap detail list ends up empty.
    val giftWrapOptionsDto = site?.giftWrapOptions
        ?.removeTrailingCommas()
        ?.let { gsonInstance.safeFromJson(it, GiftWrapOptions::class.java) }

    val greetingCardsDto = giftWrapOptionsDto?.greetingCards
    val optionsDto = giftWrapOptionsDto?.options

    // Both the parsed config and its options list must be present, or no gift wrap details are
    // built.
    val giftWrapDetailList = if (giftWrapOptionsDto != null && optionsDto != null) {
        // mapNotNull drops each option that has no matching result, so the list can be shorter
        // than the options; for example, options "A" and "B" with one result of id "b" give one
        // entry, for "B".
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
                    // The first greeting card whose allowedOptions holds the option id, compared
                    // exactly, unlike the result match; with no such card all three greeting card
                    // fields are null.
                    val greetingCard = greetingCardsDto
                        ?.find { obj -> obj.allowedOptions.contains(it.id) }
                    // Id, product id, price and enabled come from the configured option, label and
                    // product name from the result, and thumbnail and description from its parsed
                    // body, which may be null.
                    GiftWrapDetails(
                        id = it.id,
                        productID = it.productID,
                        price = it.price,
                        enabled = it.enabled,
                        optionLabel = optionResult.cGiftWrapOptionLabel,
                        productName = optionResult.cGiftWrapProductName,
                        thumbnail = bodyDto?.thumbnail,
                        description = bodyDto?.description,
                        greetingCardProductId = greetingCard?.productID,
                        greetingCardId = greetingCard?.id,
                        greetingCardEnabled = greetingCard?.enabled
                    )
                }
        }
    } else listOf()


    // The size groups of each category, parsed with their generic types.
    val sizeSeparation = site
        ?.sizeSeparation
        ?.removeTrailingCommas()
        ?.let { gsonInstance.safeFromJson<Map<String, List<SizeSeparationCategory>>>(it) }

    // The CRM communication options are codes: "2" e-mail, "3" newsletter (personalised offers),
    // "4" phone call, "5" text message. Post mail and WhatsApp have no code and are not offered.
    return SitePreferences(
        showTcPrivacyPolicyCheckbox = site?.crmShowTcPrivacyPolicyCheckbox,
        showMail = isEnabled("2"),
        showPersonalizedOffers = isEnabled("3"),
        showPostMail = null,
        showPhone = isEnabled("4"),
        showSms = isEnabled("5"),
        showWhatsapp = null,
        giftWrapEnabled = site?.giftWrapEnabled,
        giftWrapOptions = giftWrapDetailList,
        giftWrapInfoText = customDto?.cBody,
        googlePayMerchantID = site?.adyenGooglePayMerchantID,
        googlePayMerchantName = site?.adyenGooglePayMerchantName,
        googlePayShippingMethodWhitelist = site?.googlePayShippingMethodWhitelist,
        googlePayAllowedCreditCardBrands = site?.adyenGooglePayAllowedCreditCardBrands,
        googlePayPayments = site?.googlePayPayments,
        marketingPermissionCheckboxValue = site?.marketingPermissionCheckboxValue,
        sizeSeparation = sizeSeparation,
        ocapiGlobaleCheckoutUrl = site?.ocapiGlobaleCheckoutUrl,
        returnLabelQRCodeAvailable = site?.returnLabelQRCodeAvailable,
        lamPromotionsEnabled = site?.lamPromotionsEnabled,
        nativeLoyalty3Enabled = site?.loyalty3Enabled,
        traceabilityLink = site?.traceabilityLink,
        authenticationProvider = site?.authenticationProvider,
        registrationProvider = site?.registrationProvider,
        ecommerceEnabled = site?.ecommerceEnabled ?: true,
        omsProvider = site?.omsProvider,
        inventoryProvider = site?.inventoryProvider,
        stockThreshold = global?.limitedStockThreshold,
        returnLabelPrintingPeriod = site?.returnLabelPrintingPeriod
    )
}

/**
 * Each entry becomes one State, with the key as code and the value as state name. The list keeps
 * the map's iteration order.
 */
fun Map<String, String>.toStateList(): List<State> =
    entries.map { (key, value) ->
        State(
            code = key,
            state = value,
        )
    }
