/*
 * Picks and interprets Adyen settings per server. "live" is matched for production and production
 * preview, "test" for every other server. Exactly "test" selects the Adyen TEST environment and
 * config version 3; any other value gives EUROPE and 1.
 */
package com.brisadex.repositories.config

import com.adyen.checkout.core.Environment

fun AdyenConfig.toEnvironment(): Environment {
    return if (environment == "test") Environment.TEST else Environment.EUROPE
}

fun List<AdyenConfig>.findConfigForServer(server: ServerEnvironment): AdyenConfig? {
    val environment = when(server) {
        ServerEnvironment.PRODUCTION -> "live"
        ServerEnvironment.PRODUCTION_PREVIEW -> "live"
        else -> "test"
    }

    // Returns the first entry that matches, ignoring case, or null if no entry matches.
    return firstOrNull {
        it.environment.equals(environment, true)
    }
}

fun AdyenConfig.getConfigVersion() : Int {
    return if (environment == "test") {
        3
    } else {
        1
    }
}

fun AdyenConfig.buildMerchantAccount(mandator: Mandator): String {
    // Joins the first two merchant characters with the mandator's country; for example, merchant
    // "ABxyz" and country "DE" give "ABDE".
    return "${merchant.take(2)}${mandator.dralelorServerCountry}"
}
