/*
 * Forwards each event it receives straight to the SDK's trackEvent.
 */
package app.consent6

import app.consent.EventType
import app.consent.Sdk
import app.consent.ThemeColorResolver

class EventForwarder(private val sdk: Sdk) : ThemeColorResolver {

    override fun onEvent(event: EventType) {
        sdk.trackEvent(event)
    }
}
