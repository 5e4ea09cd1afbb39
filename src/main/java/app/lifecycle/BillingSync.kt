/*
 * Fetches settings and passes them to the billing service, and can be handed over wherever a () ->
 * Unit callback is taken.
 */
package app.lifecycle

import billing.BillingService
import settings.SettingsOrchestrator

class BillingSync(private val billingService: BillingService,
		private val settingsOrchestrator: SettingsOrchestrator) : () -> Unit {

	override fun invoke() {
		refreshSettings()
	}

	fun refreshSettings() {
		settingsOrchestrator.setting().fetch { settings -> billingService.update(settings) }
	}
}
