// Stand-in for the Forter SDK's track types (see app/telemetry/AnalyticsManager.kt in stubs/sdk).
package app.telemetry.types

enum class AnalyticsEvent { APP_ACTIVE }
