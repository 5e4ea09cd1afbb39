/*
 * Maps each content kind to a fixed string key; fromValue turns a key back into its constant.
 */
package com.brisadex.repositories.repository.commondata.morecontent

import androidx.annotation.Keep

@Keep
enum class MoreContentType(val value: String){
    IMPRINT ("iosapp_imprint"),
    PRIVACYSTORE("iosapp_privacy-statement"),
    PRIVACYEXPERIENCE("iosapp_privacy-statement-experience"),
    TERMSANDCONDITIONS("iosapp_terms-conditions"),
    TERMSANDCONDITIONSEXPERIENCE("iosapp_terms-conditions-experience"),
    TERMSOFUSE ("iosapp_terms-of-use"),
    PARTNERSOUTSIDEEU("iosapp_partners-located-outside-EU-EEA");

    companion object {
        /**
         * Compares keys by exact, case-sensitive equality, so a null or unknown key returns null.
         */
        fun fromValue(value: String?): MoreContentType? {
            return values().find { it.value == value }
        }
    }
}
