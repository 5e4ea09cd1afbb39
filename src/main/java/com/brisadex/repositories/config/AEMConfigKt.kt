/*
 * Groups server environments for configuration: one property flags the three preview variants, and
 * one function maps every environment to a one-letter code. Each preview variant shares its base
 * environment's code.
 */
package com.brisadex.repositories.config

import androidx.annotation.Keep

val ServerEnvironment.isPreviewEnvironment: Boolean
    get() {
        return when (this) {
            ServerEnvironment.PRODUCTION_PREVIEW -> true
            ServerEnvironment.DEVELOPMENT_PREVIEW -> true
            ServerEnvironment.STAGING_PREVIEW -> true
            else -> false
        }
    }

@Keep
fun ServerEnvironment.getAEMEnviromentCodeForServer(): String {
    // This when has no else branch, so a new environment value will not compile until it is mapped
    // here; the test realms and the AU warehouse share "d".
    return when (this) {
        ServerEnvironment.PRODUCTION -> "p"
        ServerEnvironment.PRODUCTION_PREVIEW -> "p"
        ServerEnvironment.DEVELOPMENT -> "d"
        ServerEnvironment.DEVELOPMENT_PREVIEW -> "d"
        ServerEnvironment.STAGING -> "q"
        ServerEnvironment.STAGING_PREVIEW -> "q"
        ServerEnvironment.DEV_TEST_REALM -> "d"
        ServerEnvironment.STG_TEST_REALM -> "d"
        ServerEnvironment.DEVELOPMENT_AU_WAREHOUSE -> "d"
    }
}
