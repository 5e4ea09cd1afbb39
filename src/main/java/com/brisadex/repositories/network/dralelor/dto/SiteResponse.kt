/*
 * Carries the site-level configuration flags and settings from a network response, with every
 * property nullable and the last two defaulting to null so callers can build it without them.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import serialization.JsonFieldName

@Keep
data class SiteResponse(
        val crmShowTcPrivacyPolicyCheckbox: Boolean?,
        val crmCommunicationOptions: Set<String>?,
        val giftWrapEnabled: Boolean?,
        val giftWrapOptions: String?,
        @JsonFieldName("Adyen_GooglePayMerchantID")
        val adyenGooglePayMerchantID: String?,
        @JsonFieldName("Adyen_GooglePayMerchantName")
        val adyenGooglePayMerchantName: String?,
        val googlePayShippingMethodWhitelist: String?,
        @JsonFieldName("Adyen_GooglePayAllowedCreditCardBrands")
        val adyenGooglePayAllowedCreditCardBrands: String?,
        val googlePayPayments: List<String>?,
        val marketingPermissionCheckboxValue: Boolean?,
        val sizeSeparation: String?,
        val ocapiGlobaleCheckoutUrl: String?,
        val returnLabelQRCodeAvailable: Boolean?,
        val lamPromotionsEnabled: Boolean?,
        val traceabilityLink: String?,
        val loyalty3Enabled: Boolean?,
        val hbloyalty3SDKEnabled: Boolean?,
        val authenticationProvider: String?,
        val registrationProvider: String?,
        val ecommerceEnabled: Boolean?,
        val omsProvider: String?,
        val inventoryProvider: String? = null,
        val returnLabelPrintingPeriod: String? = null
)
