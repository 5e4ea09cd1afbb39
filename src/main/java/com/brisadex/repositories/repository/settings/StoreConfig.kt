package com.brisadex.repositories.repository.settings

import com.brisadex.repositories.config.Mandator

/**
 * The market as the storefront controllers take it (Sites-{country}-Site/{language}_{country}); siteId is the
 * prefix of the market's product ids.
 */
class StoreConfig(mandator: Mandator) {
    val country: String = mandator.country
    val language: String = mandator.language
    val locale: String = mandator.localeString
    val siteId: String = mandator.getBrandCode()
}
