/*
 * Each entry pairs a country code with a UI language and carries that country's currency, tax
 * rate, root category id, native language and a map of server configs per ServerEnvironment. A
 * locale, a language tag and a map center are derived from these fields. The companion turns a
 * language tag back into an entry, returning NOT_SET when nothing matches.
 * getServerConfigForEnvironment in MandatorExtensions reads serverConfig by environment.
 */
package com.brisadex.repositories.config

import app.config3.CountryConfigs
import app.config3.EuServerConfigs
import app.config3.UsServerConfigs
import com.google.android.gms.maps.model.LatLng
import com.brisadex.repositories.config.countries.CountryServerConfig
import java.util.Locale

/**
 * taxRate is a string with a comma as decimal separator, so any code that parses it must accept
 * the comma. isGlobalECountry defaults to false, so most entries skip it and pass serverConfig by
 * name.
 */
enum class Mandator(val country: String, val dralelorServerCountry: String, val language: String, val isActive: Boolean,
                    val currency: String, val taxRate: String, val rootCategoryId: String,
                    val nativeLanguage: String, val traceabilityIsActive: Boolean, val isGlobalECountry: Boolean = false, val serverConfig: Map<ServerEnvironment, CountryServerConfig>) {
    /**
     * Entries for one country share country, currency and tax rate and differ only in language.
     * nativeLanguage can differ from language: CH_IT uses "it" but "de" as native. Every entry
     * takes EuServerConfigs except US, US_ES and AU.
     */
    AT("AT", "AT", "de", true, "EUR", "0,2", "600000", "de", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    AT_EN("AT", "AT", "en", true, "EUR", "0,2", "600000", "de", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    BE_FR("BE", "BE", "fr", true, "EUR", "0,2", "600000", "fr", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    BE_NL("BE", "BE", "nl", true, "EUR", "0,2", "600000", "fr", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    BE_EN("BE", "BE", "en", true, "EUR", "0,2", "600000", "fr", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    CH_EN("CH", "CH", "en", true, "CHF", "0,2", "600000", "de", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    CH_DE("CH", "CH", "de", true, "CHF", "0,2", "600000", "de", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    CH_FR("CH", "CH", "fr", true, "CHF", "0,2", "600000", "fr", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    CH_IT("CH", "CH", "it", true, "CHF", "0,2", "600000", "de", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    DE("DE", "DE", "de", true, "EUR", "0,16", "600000", "de", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    DE_EN("DE", "DE", "en", true, "EUR", "0,16", "600000", "de", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    ES("ES", "ES", "es", true, "EUR", "0,2", "600000", "es", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    ES_EN("ES", "ES", "en", true, "EUR", "0,2", "600000", "es", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    FR("FR", "FR", "fr", true, "EUR", "0,2", "600000", "fr", true, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    FR_EN("FR", "FR", "en", true, "EUR", "0,2", "600000", "fr", true, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    /**
     * GB keeps "GB" for its locale and map lookup but sends "UK" as dralelorServerCountry.
     */
    GB("GB", "UK", "en", true, "GBP", "0,2", "600000", "en", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    IT("IT", "IT", "it", true, "EUR", "0,2", "600000", "it", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    IT_EN("IT", "IT", "en", true, "EUR", "0,2", "600000", "it", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    NL("NL", "NL", "nl", true, "EUR", "0,2", "600000", "nl", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    NL_EN("NL", "NL", "en", true, "EUR", "0,2", "600000", "nl", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    /**
     * US and US_ES are the only entries on UsServerConfigs, and both get "hbna" from getBrandCode
     * because they share country "US".
     */
    US("US", "US", "en", true, "USD", "0,2", "600000", "en", false, serverConfig = UsServerConfigs.getConfigsByEnvironment()),
    US_ES("US", "US", "es", true, "USD", "0,2", "600000", "en", false, serverConfig = UsServerConfigs.getConfigsByEnvironment()),
    SE_EN("SE", "SE", "en", true, "SEK", "0,25", "600000", "sv", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    SE_SV("SE", "SE", "sv", true, "SEK", "0,25", "600000", "sv", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    IE("IE", "IE", "en", true, "EUR", "0,23", "600000", "ga", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    FI("FI", "FI", "en", true, "EUR", "0,24", "600000", "fi", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    DK_EN("DK", "DK", "en", true, "DKK", "0,25", "600000", "da", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    DK_DA("DK", "DK", "da", true, "DKK", "0,25", "600000", "da", false, serverConfig = EuServerConfigs.getConfigsByEnvironment()),
    /**
     * AU passes every argument by position and is the only entry with isGlobalECountry true and
     * CountryConfigs as its server config source.
     */
    AU("AU", "AU", "en", true, "AUD", "0,25", "600000", "en", false, true, CountryConfigs.getConfigsByEnvironment()),
    /**
     * NOT_SET is the only inactive entry and the value fromLocaleString returns for an unknown
     * tag.
     */
    NOT_SET("NOT_SET", "NOT_SET", "NOT_SET", false, "NOT_SET", "NOT_SET", "NOT_SET", "NOT_SET", false, false, EuServerConfigs.getConfigsByEnvironment());


    /**
     * These initializers run in declaration order, so locale must stay above localeString. For
     * CH_IT, locale is it-CH and nativeLocale is de-CH.
     */
    val locale: Locale = Locale(language, country)
    val nativeLocale: Locale = Locale(nativeLanguage, country)
    /** The country code, as the checkout address screen names it (e.g. "DE"). */
    val code: String get() = country

    /**
     * The switch is keyed on country, so all language variants of a country share one center, and
     * GB matches on "GB", not "UK". NOT_SET hits else and gets the same point as US.
     */
    val mapCenter: LatLng
        get() = when (country) {
            "AT" -> LatLng(48.215047, 15.347878)
            "AU" -> LatLng(-37.818219329, 144.9542161961)
            "BE" -> LatLng(50.836098, 4.63932)
            "CH" -> LatLng(46.974985, 7.858452)
            "DE" -> LatLng(51.5167, 9.9167)
            "DK" -> LatLng(55.592554, 10.088019)
            "ES" -> LatLng(40.395524, -3.710445)
            "FI" -> LatLng(60.372058, 24.980241)
            "FR" -> LatLng(46.978318, 2.404618)
            "GB" -> LatLng(52.270185, -1.058359)
            "IE" -> LatLng(53.108977, -8.011591)
            "IT" -> LatLng(42.557096, 12.640270)
            "NL" -> LatLng(52.046500, 5.785848)
            "SE" -> LatLng(62.756834, 16.486912)
            "US" -> LatLng(39.044441, -94.61926)
            else -> LatLng(39.044441, -94.61926)
        }

    /**
     * The check is on country, so US and US_ES get "hbna", and every other entry, including AU and
     * NOT_SET, gets "hbeu".
     */
    fun getBrandCode(): String {
       return if (this.country == "US") "hbna" else "hbeu"
    }

    /**
     * For example, AT_EN yields "en-AT" and AT yields "de-AT". fromLocaleString matches on this
     * tag.
     */
    val localeString: String = locale.toLanguageTag()

    companion object {
        // The comparison is exact and case-sensitive, so "de-AT" returns AT but "de-at" returns
        // NOT_SET. No two active entries share a language/country pair, so at most one of them can
        // match.
        fun fromLocaleString(localeString: String): Mandator {
            return values().firstOrNull { it.localeString == localeString } ?: NOT_SET
        }
    }
}
