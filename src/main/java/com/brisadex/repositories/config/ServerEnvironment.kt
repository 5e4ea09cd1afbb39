/*
 * Lists the backend environments, each with a short display title. Mandator uses these as keys in
 * its serverConfig maps, and getEnviromentForServer maps every constant to a PayPal key.
 */
package com.brisadex.repositories.config

import androidx.annotation.Keep

@Keep
enum class ServerEnvironment(val title: String) {
    PRODUCTION(title = "PRD"),
    DEVELOPMENT(title = "DEV"),
    STAGING(title = "STG"),
    PRODUCTION_PREVIEW(title = "PRD (AEM preview)"),
    DEVELOPMENT_PREVIEW(title = "DEV (AEM preview)"),
    STAGING_PREVIEW(title = "STG (AEM preview)"),
    DEV_TEST_REALM(title = "NEO"),
    STG_TEST_REALM(title = "T-Test"),
    DEVELOPMENT_AU_WAREHOUSE(title = "AU Warehouse");

    object Config
}
