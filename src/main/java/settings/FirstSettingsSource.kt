package settings

/**
 * Whether the loyalty onboarding is still to be shown (the stored flag; FirstSettingsProvider reads
 * it from the loyalty settings).
 */
abstract class FirstSettingsSource {
    abstract suspend fun firstSettings(): Boolean
}
