/*
 * Maps each ServerEnvironment to a one-letter key and returns the first entry whose enviroment
 * equals it, ignoring case, or null if none does. The when has no else, so adding an environment
 * constant breaks compilation until it is mapped here.
 */
package com.brisadex.repositories.config

import androidx.annotation.Keep

@Keep
fun List<PaypalCountryConfiguration.Enviroment>.getEnviromentForServer(server: ServerEnvironment):
        PaypalCountryConfiguration.Enviroment? {
    val serverKey = when (server) {
        ServerEnvironment.PRODUCTION,
        ServerEnvironment.PRODUCTION_PREVIEW -> "p"
        ServerEnvironment.DEVELOPMENT,
        ServerEnvironment.DEVELOPMENT_AU_WAREHOUSE,
        ServerEnvironment.DEVELOPMENT_PREVIEW,
        ServerEnvironment.STAGING,
        ServerEnvironment.STAGING_PREVIEW -> "q"
        ServerEnvironment.DEV_TEST_REALM,
        ServerEnvironment.STG_TEST_REALM -> "t"
    }

    return firstOrNull {
        it.enviroment.equals(serverKey, true)
    }
}
