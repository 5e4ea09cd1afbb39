package app.bootstrap

/**
 * Tells whether the feature is enabled; the app's instance resolves the current factory strategy.
 */
abstract class FeatureFlagProvider {
    abstract fun isFeatureEnabled(): Boolean
}
