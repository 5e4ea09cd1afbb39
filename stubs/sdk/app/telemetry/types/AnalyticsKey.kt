// Stand-in for the Forter SDK's property keys (see app/telemetry/AnalyticsManager.kt in stubs/sdk).
package app.telemetry.types

enum class AnalyticsKey { MERCHANT_ACCOUNT_ID }
