/*
 * Assembles the error-analysis module configuration afresh on each read, from the current project
 * configuration, module settings, SDK core state and local preferences. Remote API-error sections
 * are copied into common-layer types. Feature toggles pass a project-level check and then a
 * per-flag lookup. Absent inputs become null or false rather than throwing.
 */
package com.solraren.android.error.analysis.internal

import com.solraren.android.common.error.analysis.ApiErrorConfiguration
import com.solraren.android.common.error.analysis.ApiErrorConfigurationV2
import com.solraren.android.common.error.analysis.ErrorAnalysisModuleConfiguration
import com.solraren.android.common.error.analysis.FeatureConfiguration
import com.solraren.android.common.features.logging.Logger
import com.solraren.android.common.features.preferences.PreferencesKey
import com.solraren.android.internal.features.initialize.SolrarenModule
import com.solraren.android.sdk.FeatureFlagLookup
import com.solraren.android.sdk.ProjectConfigurations
import com.solraren.android.sdk.RemoteConfig
import com.solraren.android.sdk.SdkCore

object ConfigurationUtils {
    /**
     * Returns the error analysis configuration
     * @return The error analysis configuration
     */
    val errorAnalysisConfiguration: ErrorAnalysisModuleConfiguration
        get() {
            // When SolrarenModule.instance is null, every field below is null and each feature
            // flag is false, because the flag checks also need that instance.
            val context = SolrarenModule.instance
            val tagSampling =
                context?.let { ProjectConfigurations.getProjectConfiguration(it) }?.tagSampling
            val httpStorage = context?.let { ProjectConfigurations.getProjectConfiguration(it) }?.httpStorageMs
            val projectId = context?.let { ProjectConfigurations.getProjectConfiguration(it) }?.projectId
            // The user id comes from the module settings rather than the project configuration,
            // and the context serves only as a null guard here.
            val solrarenUserId = context?.let { SolrarenModule.getConfiguration() }?.settings?.solrarenUserId

            val errorsApiConfiguration =
                context?.let { ProjectConfigurations.getProjectConfiguration(it) }?.apiErrors
            val errorsApiConfigurationV2 =
                context?.let { ProjectConfigurations.getProjectConfiguration(it) }?.apiErrorsV2

            // Arguments must follow the ErrorAnalysisModuleConfiguration constructor order;
            // httpStorageMs is converted to Long and stays null when it is absent.
            return ErrorAnalysisModuleConfiguration(
                projectId,
                solrarenUserId,
                errorsApiConfiguration.mapConfiguration(),
                errorsApiConfigurationV2.mapConfigurationV2(),
                FeatureConfiguration(
                    isFeatureEnabled("api_errors"),
                    isFeatureEnabled("crash_reporter"),
                    isLogVisualizerEnabled()
                ),
                tagSampling,
                httpStorage?.toLong()
            )
        }

    /**
     * Copies the six legacy API-error fields one to one, and a missing section yields null so the
     * module configuration records it as absent.
     */
    private fun RemoteConfig.ApiErrors?.mapConfiguration(): ApiErrorConfiguration? {
        if (this == null) {
            return null
        }
        return ApiErrorConfiguration(
            this.maxNumberOfDomains,
            this.fullCollected,
            this.recSuccess,
            this.recError,
            this.maxClientErrorsPerMinute,
            this.maxServerErrorsPerMinute
        )
    }

    /**
     * Deep-copies the V2 rules, mapping each body attribute path and custom header and converting
     * their raw type values through ApiErrorsType.fromValue; empty lists stay empty.
     */
    private fun RemoteConfig.ApiErrorsV2?.mapConfigurationV2(): ApiErrorConfigurationV2? {
        if (this == null) {
            return null
        }
        return ApiErrorConfigurationV2(
            this.enabled,
            this.collectionRules.map { rule ->
                ApiErrorConfigurationV2.CollectionRule(
                    rule.url,
                    rule.statusCode,
                    rule.httpMethod,
                    rule.collectRequestBody,
                    rule.collectResponseBody,
                    rule.collectQueryParams,
                    rule.bodyAttributePaths.map { bodyAttribute ->
                        ApiErrorConfigurationV2.BodyAttributePath(
                            bodyAttribute.path,
                            bodyAttribute.collectActivation,
                            bodyAttribute.length,
                            ApiErrorConfigurationV2.ApiErrorsType.fromValue(bodyAttribute.type)
                        )
                    },
                    rule.customHeaders.map { header ->
                        ApiErrorConfigurationV2.CustomHeader(
                            header.key,
                            header.collectActivation,
                            ApiErrorConfigurationV2.ApiErrorsType.fromValue(header.type)
                        )
                    }
                )
            }
        )
    }

    /**
     * Verify if a feature flag is activated
     */
    private fun isFeatureEnabled(featureFlag: String): Boolean {
        // True only when an SdkCore instance exists, its project state is present and enabled, and
        // the per-flag lookup agrees; any missing link gives false.
        return SdkCore.instance?.let { manager ->
            manager.projectState?.let { config ->
                if (config.isEnabled) {
                    isFlagEnabled(featureFlag)
                } else false
            } ?: false
        } ?: false
    }

    private fun isFlagEnabled(flag: String): Boolean {
        return try {
            val context = SolrarenModule.instance
            val config = context?.let { ProjectConfigurations.getProjectConfiguration(it) }
            // With no SdkCore instance the lookup falls back to DisabledFlagLookup, so every flag
            // reads as false.
            val defaultLookup: (RemoteConfig.ProjectConfiguration, String) -> Boolean =
                SdkCore.instance?.let { FeatureFlagLookup(it) } ?: DisabledFlagLookup
            // A missing project configuration also gives false.
            config?.let { defaultLookup.invoke(it, flag) } ?: false
        } catch (throwable: Throwable) {
            // Any Throwable from the configuration fetch or the lookup is logged and treated as
            // disabled, so building the configuration does not fail on a flag check.
            Logger().e(throwable, "Cannot find if error analysis is enabled")
            false
        }
    }

    /**
     * Verify if the Log Visualizer mode is activated in the local preferences
     */
    private fun isLogVisualizerEnabled(): Boolean {
        // Reads the local log visualizer preference, and gives false when no module instance or
        // preferences store exists.
        val context = SolrarenModule.instance
        val preferences = context?.let { SolrarenModule.getPreferencesStore() }
        return preferences?.getBoolean(PreferencesKey.LOCAL_LOG_VISUALIZER_MODE, false) ?: false
    }
}
