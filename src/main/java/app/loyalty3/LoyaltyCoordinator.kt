/*
 * Sets up the loyalty feature and optionally opens its main screen. start registers the
 * repositories with ServiceLocator, sets the mandator on the settings repository, gives the intent
 * callback to the deeplink handler, watches the stored token, starts loading-state observation and
 * then, unless skipped, launches the main activity. The token watch clears settings when the
 * emitted token differs from the customer's id, then stores that id.
 */
package app.loyalty3

import android.content.Context
import android.content.Intent
import app.data.StoreDataSource
import app.data.prefs.LoyaltyRepository
import app.data.prefs.SettingsRepository2
import app.config.ConfigRepository
import app.deeplink.LoyaltyDeeplinkHandler
import app.locator.ServiceLocator
import app.model.provider.RewardSource
import app.util2.cancelScope
import app.util2.collectIn
import com.brisadex.brisadex.loyalty.ui.observeLoadingStates
import com.brisadex.repositories.config.Mandator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoyaltyCoordinator(
    private val dispatcher: CoroutineDispatcher,
    private val context: Context,
    private val handleIntent: (Intent) -> Unit,
    private val route: String?,
    private val mandator: Mandator,
    private val loyaltyRepository: StoreDataSource,
    private val customerRepository: RewardSource,
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository2,
) {
    /**
     * Uses the IO dispatcher and a LoyaltyRepository built from the context as the settings
     * repository.
     */
    constructor(
        context: Context,
        handleIntent: (Intent) -> Unit,
        route: String?,
        mandator: Mandator,
        loyaltyRepository: StoreDataSource,
        customerRepository: RewardSource,
        configRepository: ConfigRepository,
    ): this(
        dispatcher = Dispatchers.IO,
        context = context,
        handleIntent = handleIntent,
        route = route,
        mandator = mandator,
        loyaltyRepository = loyaltyRepository,
        customerRepository = customerRepository,
        configRepository = configRepository,
        settingsRepository = LoyaltyRepository(context),
    )

    // On a stored token that differs from the customer's, runs redirect and then stores the customer's token
    private fun SettingsRepository2.observeAndRedirect(
        redirect: suspend () -> Unit,
    ) {
        lastTokenFlow.collectIn(
            dispatcher = dispatcher,
        ) { customerToken ->
            cancelScope()
            // customerId may be null, and is then saved as an empty string. Example: the flow
            // emits "A" and the customer id is "B", so redirect runs and "B" is saved afterwards.
            val oldToken = customerRepository.getItem().customerId
            if (customerToken != oldToken) {
                val job = CoroutineScope(dispatcher).launch {
                    redirect()
                }

                // The save waits until the redirect job finishes, whether it succeeds, fails or is
                // cancelled. This way the stored token is not wiped by what redirect does, such as
                // the clear passed in by start.
                job.invokeOnCompletion {
                    CoroutineScope(dispatcher).launch {
                        saveToken(
                            token = oldToken ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * ServiceLocator is initialised before anything else runs. With skipActivity true, all setup
     * still happens but no activity is started.
     */
    fun start(skipActivity: Boolean = false) {
        ServiceLocator.initialize(
            loyaltyRepository = loyaltyRepository,
            customerRepository = customerRepository,
            settingsRepository = settingsRepository,
            configRepository = configRepository,
        )

        settingsRepository.mandator = mandator
        LoyaltyDeeplinkHandler.initialize(handleIntent)

        settingsRepository.observeAndRedirect(
            redirect = { settingsRepository.clear() },
        )

        observeLoadingStates()


        if (skipActivity) return

        val intent = createLoyaltyMainIntent(
            context = context,
            route = route,
        )

        context.startActivity(intent)
    }
}
