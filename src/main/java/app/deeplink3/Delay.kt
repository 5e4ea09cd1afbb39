package app.deeplink3

/**
 * Base type of the data handed to deep link route actions (SettingsScreen).
 */
interface Delay
