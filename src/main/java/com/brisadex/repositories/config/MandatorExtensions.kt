/*
 * Looks up a Mandator's config for the environment, and returns the EU production config when the
 * map has no entry.
 */
package com.brisadex.repositories.config

import app.config3.EuServerConfigs
import com.brisadex.repositories.config.countries.CountryServerConfig

fun Mandator.getServerConfigForEnvironment(environment: ServerEnvironment): CountryServerConfig {
    return serverConfig[environment] ?: EuServerConfigs.getProductionConfig()
}
