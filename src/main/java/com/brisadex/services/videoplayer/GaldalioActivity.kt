/*
 * Hosts a live video player from an external commerce SDK and connects its string-named player
 * events to the app's playback controller, navigation and picture-in-picture (PiP). onCreate reads
 * the event id, campaign id and country from the launch intent. It then picks the SDK server from
 * the country's region, sets the Compose content and collects the state store's events while
 * resumed. Player events reach dispatchEvent through the delegate from createPlayerDelegate and
 * are forwarded to the controller on lifecycleScope. Controller events come back through
 * stateStore.events and trigger product navigation or sharing. PiP state reaches the SDK view
 * through pipState, which is updated on mode changes and on stop.
 */
package com.brisadex.services.videoplayer

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.app.PictureInPictureParams
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.capability.Capabilities
import app.navigation.ProductNavigator
import com.galdalio.social_commerce_sdk.GaldalioSDK
import com.galdalio.social_commerce_sdk.data.GaldalioEventPayload
import com.galdalio.social_commerce_sdk.data.GaldalioVideoAsset
import com.galdalio.social_commerce_sdk.data.GaldalioVideoPlayerConfiguration
import com.galdalio.social_commerce_sdk.data.GaldalioVideoPlayerDelegate
import com.galdalio.social_commerce_sdk.data.OrganizationServer
import com.galdalio.social_commerce_sdk.data.ViewActions
import com.galdalio.social_commerce_sdk.ui.data.PiPDelegate
import com.galdalio.social_commerce_sdk.ui.data.PiPDelegateActivity
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import playback.events.PlaybackController
import playback.Modifier as PlaybackState
import playback.events.PlaybackStateStore
import playback.events.PlayerEvent2 as PlayerEvent
import region.country.Country
import region.country.fromIsoCode
import ui.galdalio.Region
import ui.galdalio.RegionResolver
import ui.galdalio.GaldalioTheme

class GaldalioActivity : ComponentActivity(), AndroidScopeComponent, PiPDelegate by PiPDelegateActivity() {
    private lateinit var eventId: String
    private lateinit var campaignId: String
    private lateinit var countryIsoCode: String
    private lateinit var galdalioSdk: GaldalioSDK
    /**
     * The Koin scope is created when the activity object is constructed. playbackController is
     * resolved from it eagerly at that point, while the injected fields resolve lazily on first
     * use.
     */
    override val scope: Scope = getKoin().createScope<GaldalioActivity>()
    private val regionResolver by inject<RegionResolver>()
    private val stateStore by inject<PlaybackStateStore>()
    private val playbackController = scope.get<PlaybackController>()
    private val shareLauncher by inject<ProductNavigator>()
    private val logger by inject<Logger> { parametersOf(GaldalioActivity::class.java) }
    private val pipSupport by inject<Capabilities>()
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Any state other than Playing consumes the press and does nothing.
            if (stateStore.state == PlaybackState.Playing) {
                enterPip()
            }
        }
    }

    companion object Launcher {
        private const val EXTRA_KEY_EVENT_ID = "extra_key_event_id"
        private const val EXTRA_KEY_CAMPAIGN_ID = "extra_key_campaign_id"
        private const val EXTRA_KEY_COUNTRY_ISO_CODE = "extra_key_country_iso_code"

        /**
         * campaignId may be null; onCreate turns a missing or null campaign id into an empty
         * string.
         */
        fun createIntent(
            activity: Activity,
            videoId: String,
            campaignId: String?,
            country: Country,
        ): Intent = Intent(activity, GaldalioActivity::class.java).apply {
            putExtra(EXTRA_KEY_EVENT_ID, videoId)
            putExtra(EXTRA_KEY_CAMPAIGN_ID, campaignId)
            putExtra(EXTRA_KEY_COUNTRY_ISO_CODE, country.code)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the event id is required. Returning here leaves the lateinit fields unset, so
        // nothing below, including setContent, may run.
        if (!intent.hasExtra(EXTRA_KEY_EVENT_ID)) {
            finish()
            return
        }

        enableEdgeToEdge()

        // hasExtra can be true for a null value, which becomes an empty event id here.
        eventId = intent.getStringExtra(EXTRA_KEY_EVENT_ID).orEmpty()
        campaignId = intent.getStringExtra(EXTRA_KEY_CAMPAIGN_ID).orEmpty()
        countryIsoCode = intent.getStringExtra(EXTRA_KEY_COUNTRY_ISO_CODE) ?: Country.USA.code

        // Must come after countryIsoCode is assigned, because resolveOrganizationServer reads it.
        galdalioSdk = GaldalioSDK(
            applicationContext = application,
            organizationServer = resolveOrganizationServer(),
        )

        setContent { ContentRoot() }
        lifecycleScope.launch {
            // Collection is cancelled whenever the activity drops below RESUMED and restarts on
            // each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                stateStore.events.collect { event ->
                    when (event) {
                        is PlayerEvent.OpenClicked -> handleNavigationEffect(event)
                        is PlayerEvent.Share -> shareVideo(event)
                        is PlayerEvent.PlaybackResumed -> Unit
                        is PlayerEvent.PlaybackStopped -> Unit
                        is PlayerEvent.PlaybackError -> Unit
                        // The events flow emits nullable values, so null must be handled to keep
                        // the when exhaustive.
                        null -> Unit
                    }
                }
            }
        }
    }

    @Composable
    private fun ContentRoot() = GaldalioTheme {
        Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
            Content(innerPadding)
        }
    }

    @Composable
    private fun Content(contentPadding: PaddingValues) {
        GaldalioLiveView(modifier = Modifier.padding(contentPadding), eventId = eventId, campaignId = campaignId)
    }

    @Composable
    fun GaldalioLiveView(
        modifier: Modifier = Modifier,
        eventId: String,
        campaignId: String?,
    ) {
        // A new configuration and delegate object are built each time this composable runs. The
        // delegate captures the campaign id passed here.
        galdalioSdk.GetLiveView(videoConfiguration = createPlayerConfiguration(eventId), videoPlayerDelegate = createPlayerDelegate(campaignId), state = pipState.value, modifier = modifier)
    }

    private fun resolveOrganizationServer(): OrganizationServer {
        val country = Country.fromIsoCode(countryIsoCode)

        // The when has no else branch, so adding a Region value requires a matching server here.
        return when (regionResolver.resolve(country)) {
            Region.EU -> OrganizationServer.EU
            Region.US -> OrganizationServer.US
        }
    }

    /**
     * The event names requested here are the ones dispatchEvent matches; a name added here without
     * a branch there falls to else. Currency and locale are fixed whatever country was passed in.
     */
    private fun createPlayerConfiguration(eventId: String) =
        GaldalioVideoPlayerConfiguration(
            videoType = GaldalioVideoAsset.Live(eventId),
            events = listOf(
                "close",
                "should-show-product-view",
                "should-show-share",
                "load-error",
                "playback-status",
            ),
            configuration = mapOf(
                "buttons" to mapOf(
                    "product" to "event",
                    "checkout" to "none",
                ),
                "autoplay" to true,
                "currency" to "USD",
                "locale" to "en_US",
                "ui" to mapOf(
                    "hideCartButton" to true,
                    "hideCartView" to true,
                ),
            ),
        )

    fun enterPip() {
        // Without the capability, callers such as the back callback and handleNavigationEffect get
        // only a log line.
        if (!pipSupport.isAvailable) {
            logger.warn { pipNotSupportedMessage() }
            return
        }

        val pipParamsBuilder = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(9, 16))

        // Auto-enter exists only from Android 12 (S). Older versions enter PiP only through this
        // explicit call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pipParamsBuilder.setAutoEnterEnabled(true)
        }

        val pipParams = pipParamsBuilder.build()

        try {
            // Any exception from the framework call is logged and swallowed, so the caller
            // continues either way.
            enterPictureInPictureMode(pipParams)
        } catch (e: Exception) {
            logger.warn { "Could not enter Picture-in-Picture: ${e.message}" }
        }
    }

    /**
     * Keeps every task whose taskInfo.id differs from taskId. cleanTask uses it on versions above
     * Q.
     */
    fun excludeTask(tasks: List<ActivityManager.AppTask>, taskId: Int): List<ActivityManager.AppTask> =
        tasks.filter { it.taskInfo.id != taskId }

    private fun pipNotSupportedMessage(): String {
        return "Picture-in-Picture not supported on this device."
    }

    private fun handleNavigationEffect(event: PlayerEvent.OpenClicked) {
        // Without PiP this activity is finished afterwards. With PiP, the window is shrunk first and
        // the product opens beside it.
        if (pipSupport.isAvailable) {
            // The activity stays alive here so the player keeps running in the PiP window.
            shareInPip(event)
        } else {
            shareOutside(event)
            // Finishing after launching the product screen leaves the product screen in place of
            // the player.
            finish()
        }
    }

    private fun shareVideo(event: PlayerEvent.Share) {
        shareLauncher.shareVideo(activity = this, videoUri = event.videoUri)
    }

    private fun shareOutside(event: PlayerEvent.OpenClicked) {
        shareLauncher.openProductDetail(activity = this, productId = event.productId)
    }

    private fun shareInPip(event: PlayerEvent.OpenClicked) {
        // Even if PiP cannot be entered, the product screen below still opens.
        enterPip()

        shareLauncher.openProductDetailClearTop(activity = this, productId = event.productId)
    }

    private fun showProductView(sku: String, itemListId: String) {
        lifecycleScope.launch {
            // The sku is sent as productId, and itemListId is passed through as the region
            // argument.
            playbackController.openProduct(eventId = eventId, productId = sku, region = itemListId)
        }
    }

    private fun createPlayerDelegate(campaignId: String?): GaldalioVideoPlayerDelegate =
        object : GaldalioVideoPlayerDelegate {
            override fun onErrorOccurred(playerId: String, error: Exception) {
                // Player errors are only logged. Load failures reach the user through the
                // "load-error" event instead.
                logger.debug("onErrorOccurred: playerId=$playerId, error=${error.message}")
            }

            override fun onNewEventReceived(
                playerId: String,
                event: GaldalioEventPayload,
                viewAction: ViewActions,
            ) {
                logger.debug("onNewEventReceived: playerId=$playerId, event=$event")

                // viewAction is not used. Routing depends only on the event name and its data map.
                dispatchEvent(event, campaignId)
            }
        }

    private fun dispatchEvent(event: GaldalioEventPayload, itemListId: String?) {
        when (event.event) {
            "load-error" -> showPlaybackError()
            "close" -> finish()
            "should-show-product-view" -> {
                // A missing or non-String sku drops the event silently. A null campaign id also
                // returns from the whole function, so for example {"sku": "A1"} with no campaign
                // id opens nothing.
                val sku = event.data["sku"] as? String ?: return
                showProductView(sku = sku, itemListId = itemListId ?: return)
            }

            "should-show-share" -> {
                // Both URLs fall back to empty strings, so the controller always receives non-null
                // values.
                val url = event.data["url"] as? String ?: ""
                val urlWithTime = event.data["urlWithTime"] as? String

                shareUrl(url, urlWithTime.orEmpty())
            }

            "playback-status" -> {
                val playing = event.data["playing"] as? Boolean
                // A missing or non-Boolean "playing" value is ignored rather than treated as
                // stopped.
                if (playing == null) return
                reportPlaybackStatus(playing)
            }

            else -> Unit
        }
    }

    private fun showPlaybackError() {
        // Each of these forwarding helpers runs on lifecycleScope, so work still pending is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            playbackController.reportError("An error occurred during video playback. Please try again later.")
        }
    }

    private fun reportPlaybackStatus(playing: Boolean) {
        lifecycleScope.launch {
            if (playing) {
                playbackController.playbackResumed()
            } else {
                playbackController.playbackStopped()
            }
        }
    }

    private fun shareUrl(url: String, urlWithTime: String) {
        lifecycleScope.launch {
            playbackController.sendShareUrl(url = url, urlWithTime = urlWithTime)
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // copy keeps the other PiP fields, such as shouldClosePip, unchanged.
        pipState.value = pipState.value.copy(isPipMode = isInPictureInPictureMode)
    }

    override fun onResume() {
        super.onResume()

        // The always-enabled callback is re-added on each resume, replacing its earlier
        // registration, so back never falls through to closing the activity. It enters PiP only
        // while playing.
        backCallback.remove()
        // The callback is tied to this activity's lifecycle as owner.
        onBackPressedDispatcher.addCallback(this, backCallback)

        // Other tasks are cleared only when resuming during playback.
        if (stateStore.state == PlaybackState.Playing) {
            this.cleanTask()
        }
    }

    override fun onStop() {
        super.onStop()

        // Stopping asks the SDK view to close its PiP presentation. The mode-change handler keeps
        // this flag as it is.
        pipState.value = pipState.value.copy(shouldClosePip = true)
    }

    // Finishes the app's other tasks so only the player task remains.
    private fun Activity.cleanTask() {
        // This activity's own task id, captured so it is excluded from the tasks finished below.
        val taskId: Int = taskId
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The !! throws if the system returns a null list.
        val tasks = am.appTasks!!

        tasks
            .filter {
                // Only tasks whose top activity belongs to this app are kept. Tasks with no top
                // activity are dropped.
                it.taskInfo.topActivity?.packageName == application.packageName
            }.run {
                // On Q and older the task is compared by taskInfo.taskId. Newer versions go
                // through excludeTask, which compares taskInfo.id.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    filter { it.taskInfo.taskId != taskId }
                } else {
                    excludeTask(this, taskId = taskId)
                }
            }
            .forEach { it?.finishAndRemoveTask() }
    }
}
