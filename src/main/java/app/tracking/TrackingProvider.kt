package app.tracking

/**
 * The tracking settings of the market as the dependency strategy serves them.
 */
interface TrackingProvider
