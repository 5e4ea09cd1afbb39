/*
 * Sends analytics events to the API in the background and skips them when the current settings
 * have analytics disabled; request failures are logged rather than thrown.
 */
package analytics.events

import api.AnalyticsApi
import app.async.CoroutineRunner
import config.SettingsService
import errors.ErrorLogger
import events.EventType
import metadata.RequestMetadata

class ApiEventSender(
    private val analyticsApi: AnalyticsApi,
    private val settingsService: SettingsService,
    private val dispatcher: CoroutineRunner,
    private val logger: ErrorLogger) : EventSender {

    override fun sendEvent(eventType: EventType, settingsId: String, data: String?) {
        dispatcher.runAsync {
            // Settings are read on every send, so a change to analyticsEnabled applies to the next
            // event.
            settingsService.get()!!.let {
                if (!it.settings.analyticsEnabled) return@runAsync
            }
            analyticsApi.send(eventType, settingsId, data, RequestMetadata.create())
        }.launchAsync { logger.error("Request failed", it) }
    }
}
