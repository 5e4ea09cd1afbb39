/*
 * Adds a "FeatureFlagRule" step through applyRule whose lambda yields EVALUATE only when the
 * config holds an enabled "session_recording" flag and the SDK version meets its minimum. Any
 * missing config level, absent or disabled flag, or older SDK yields PROPAGATE_STOP.
 */
package com.solraren.android.sdk

fun PropagationResult.createSessionRecordingRule(
    configuration: Configuration,
    buildInformation: BuildInformation,
    featureFlagUtil: FeatureFlagUtil,
): PropagationResult {
    return this.applyRule("FeatureFlagRule") {
        val firstSessionFeatureRestriction = configuration
            .jsonConfig
            ?.projectConfigurations
            ?.projectConfig
            ?.featureFlags
            ?.firstOrNull { it.name == "session_recording" }
        firstSessionFeatureRestriction?.let { featureRestriction ->
            if (featureRestriction.enabled) {
                val regexSdkMinVersion = Version(featureRestriction.minVersion)
                val isMinVersionSupported = with(buildInformation.sdkVersion) { this >= regexSdkMinVersion }
                if (isMinVersionSupported) {
                    return@applyRule PropagationResult.EVALUATE
                }
            }
        }
        PropagationResult.PROPAGATE_STOP
    }
}
