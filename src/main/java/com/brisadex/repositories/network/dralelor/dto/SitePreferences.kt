/*
 * Holds one site's settings as an immutable data class, covering contact and consent toggles,
 * gift-wrap choices, Google Pay values, size groupings and provider names, most of them nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its members. Only id,
 * ecommerceEnabled and inventoryProvider have defaults, and ecommerceEnabled defaults to true.
 * Every other field must be passed, and giftWrapOptions is the only list that cannot be null.
 */
@Keep
data class SitePreferences(
    val id: Int? = null,
    val showTcPrivacyPolicyCheckbox: Boolean?,
    val showMail: Boolean?,
    val showPersonalizedOffers: Boolean?,
    val showPostMail: Boolean?,
    val showPhone: Boolean?,
    val showSms: Boolean?,
    val showWhatsapp: Boolean?,
    val giftWrapEnabled: Boolean?,
    val giftWrapOptions: List<GiftWrapDetails>,
    val giftWrapInfoText: String?,
    val googlePayMerchantID: String?,
    val googlePayMerchantName: String?,
    val googlePayShippingMethodWhitelist: String?,
    val googlePayAllowedCreditCardBrands: String?,
    val googlePayPayments: List<String>?,
    val marketingPermissionCheckboxValue: Boolean?,
    val sizeSeparation: Map<String, List<SizeSeparationCategory>>?,
    val ocapiGlobaleCheckoutUrl: String?,
    val returnLabelQRCodeAvailable: Boolean?,
    val lamPromotionsEnabled: Boolean?,
    val nativeLoyalty3Enabled: Boolean?,
    val traceabilityLink: String?,
    val authenticationProvider: String?,
    val registrationProvider: String?,
    val ecommerceEnabled: Boolean = true,
    val omsProvider: String?,
    val inventoryProvider: String? = null,
    val stockThreshold: Int?,
    val returnLabelPrintingPeriod: String?
)
