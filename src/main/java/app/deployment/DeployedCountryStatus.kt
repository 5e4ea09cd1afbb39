package app.deployment

/**
 * How the market's orders and inventory are served (DeployedCountryStatusProvider reads it from the
 * site preferences): both by the Manhattan system (deployed), orders still by default (not deployed),
 * or neither.
 */
enum class DeployedCountryStatus {
    DEPLOYED_COUNTRY,
    NON_DEPLOYED_COUNTRY,
    NON_OMS,
}
