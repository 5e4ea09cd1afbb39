/*
 * Hosts a WebView that loads the overlay page, injects the player configuration once the page
 * finishes loading, and exposes this view model to the page as the JavaScript object "Android".
 * Messages posted by the page arrive in postMessage, which either resumes a suspended invoke call
 * by its callback key, or passes the payload to sendEvent and dispatches on its type to create,
 * resize, switch, play, pause, seek, hide, show or mute the video players kept in galdalioPlayers.
 * Player status changes go back to the page as script strings in webViewEvents, while errors and
 * allowed events reach collectors through delegatedEvents. dispose, which onCleared also calls,
 * destroys the WebView and closes the players.
 */
package com.galdalio.social_commerce_sdk.ui.components.live

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdalio.social_commerce_sdk.data.GaldalioEventPayload
import com.galdalio.social_commerce_sdk.data.GaldalioVideoPlayerConfiguration
import com.galdalio.social_commerce_sdk.data.ChangePlayerEvent
import com.galdalio.social_commerce_sdk.data.OrganizationServer
import com.galdalio.social_commerce_sdk.data.PlayerEvent
import com.galdalio.social_commerce_sdk.data.ViewActions
import com.galdalio.social_commerce_sdk.helpers.CookieManager
import com.galdalio.social_commerce_sdk.helpers.JsonConverter
import com.galdalio.social_commerce_sdk.helpers.PlayerConfigurationManager
import com.galdalio.social_commerce_sdk.ui.components.shared.ResizeEvent
import com.galdalio.social_commerce_sdk.videoPlayerElements.GaldalioVideoPlayer
import com.galdalio.social_commerce_sdk.videoPlayerElements.PlayerDelegate
import com.galdalio.social_commerce_sdk.webviewelements.JSReceiver
import com.galdalio.social_commerce_sdk.webviewelements.WebAppInterface
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * A ViewModel for handling the state and logic of a live stream player.
 *
 * @property context The application context needed for WebView initialization
 * @property configManager The configuration settings required for preparing the player URL
 * @property videoConfiguration A list of configuration options for setting up the video events.
 * @property cookieManager Updates the stored LTCE date for the organization's server when a player is set up.
 */
class LiveViewModel(
    private val videoConfiguration: GaldalioVideoPlayerConfiguration,
    private val configManager: PlayerConfigurationManager,
    private val context: Application,
    private val jsonConverter: JsonConverter,
    private val organizationServer: OrganizationServer,
    private val cookieManager: CookieManager
) : ViewModel(), PlayerDelegate, ViewActions, JSReceiver {

    /**
     * Last state JSON pushed to the page; it is one value shared by all players, so
     * playbackStatusChanged compares against whichever player reported last.
     */
    var latestState: String? = null
    private val galdalioPlayerState = mutableStateOf<GaldalioVideoPlayer?>(null)
    /**
     * Players are added only by initializePlayer, which skips ids already present, so each id
     * appears at most once in this list.
     */
    private val galdalioPlayers = mutableStateListOf<GaldalioVideoPlayer>()
    private val webInterface = WebAppInterface(this)

    private val _webViewEvents = MutableStateFlow("")
    val webViewEvents: StateFlow<String> = _webViewEvents

    private val _playerEvents = MutableStateFlow<ResizeEvent?>(null)
    val playerEvents: MutableStateFlow<ResizeEvent?> = _playerEvents

    /**
     * Unbounded extra buffer means tryEmit never fails for lack of space; with replay 0, events
     * emitted before anyone collects are lost.
     */
    private val _delegatedEvents = MutableSharedFlow<PlayerEvent>(replay = 0, extraBufferCapacity = Int.MAX_VALUE)
    val delegatedEvents: MutableSharedFlow<PlayerEvent> = _delegatedEvents

    /**
     * Keyed by "callback-<uuid>" strings built in invoke; postMessage removes an entry when the
     * page replies with that resultKey.
     */
    private val pendingContinuations = ConcurrentHashMap<String, CancellableContinuation<Any?>>()

    /**
     * Main-thread handler that invoke uses so that evaluateJavascript runs on the WebView's
     * thread, whatever thread the suspending caller is on.
     */
    private val handler = Handler(Looper.getMainLooper())

    @SuppressLint("StaticFieldLeak", "SetJavaScriptEnabled")
    var webView: WebView = WebView(context).apply {
        clearCache(true)
        clearHistory()
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        setBackgroundColor(Color.Transparent.toArgb())
        addJavascriptInterface(webInterface, "Android")


        val userAgent = settings.userAgentString
        // The custom user agent is derived from the WebView's default string, so it must be read
        // before it is overwritten.
        settings.userAgentString = configManager.userAgent(userAgent)

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs the configuration script after every page finish; only exceptions thrown
                // while building or submitting the script reach sendError, not errors inside the
                // page.
                runCatching { evaluateJavascript(configManager.getPlayerConfiguration(videoConfiguration)) {}}
                    .onFailure { sendError(it.message.toString()) }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This overload is called for failures of any resource request, not only the main
                // page, and a null error yields the text "null".
                sendError("Interactive overlay received error: ${error?.description}")
            }

        }
        // Loading comes last, after the client is installed, so onPageFinished fires for this
        // load.
        loadUrl(configManager.url)
    }

    /**
     * Backing this with Compose state makes UI reading galdalioPlayer recompose when the active
     * player changes.
     */
    var galdalioPlayer: GaldalioVideoPlayer?
        get() = galdalioPlayerState.value
        set(value) {
            galdalioPlayerState.value = value
        }

    /**
     * When the id differs from the active player, the active player becomes the matching list
     * entry, or null if none matches; for example, active "a" with an event id "b" that is not in
     * the list clears the active player.
     */
    private fun changePlayer(event: JSONObject) {
        runCatching {
            val eventData = jsonConverter.fromJson(event.toString(), ChangePlayerEvent::class.java)
            if (eventData.id != galdalioPlayer?.id) {
                galdalioPlayer = galdalioPlayers.firstOrNull { it.id == eventData.id }
            }
        }.getOrElse { sendError(it.message.toString()) }
    }

    /**
     * Hiding only pauses the player; it stays in the list and remains active if it was. A missing
     * id gives "" and matches nothing, since initializePlayer rejects empty ids.
     */
    private fun hidePlayer(event: JSONObject) {
        val id = event.optString("id")
        galdalioPlayers.find { it.id == id }?.pause()
    }

    private fun isValidEvent(event: GaldalioEventPayload): Boolean {
        // "*" counts only as the first entry; an empty events list makes first() throw, which
        // sendEvent reports as "Event malformed".
        if (videoConfiguration.events.first() == "*") return true
        return videoConfiguration.events.any { it == event.event }
    }

    private fun resize(resizeEvent: JSONObject) {
        runCatching {
            val resizeEventJson = jsonConverter.fromJson(resizeEvent.toString(), ResizeEvent::class.java)
            _playerEvents.value = resizeEventJson
        }.onFailure { sendError("Error in Resizing: ${it.message}") }
    }

    /**
     * Emission runs in viewModelScope, so after onCleared cancels that scope, launched error
     * emissions no longer run.
     */
    private fun sendError(stringError: String) {
        val error = PlayerEvent.Error(stringError)
        viewModelScope.launch {
            delegatedEvents.tryEmit(error)
        }
    }

    /**
     * Every untyped or typed message is parsed as a payload here; any parse failure is reported as
     * "Event malformed", and only events passing isValidEvent are forwarded.
     */
    private fun sendEvent(stringPayload: String) {
        viewModelScope.launch {
            runCatching {
                val galdalioEvent = jsonConverter.fromJson(stringPayload, GaldalioEventPayload::class.java)
                val eventMessage = PlayerEvent.Event(galdalioEvent)
                if (isValidEvent(eventMessage.payload)) delegatedEvents.tryEmit(eventMessage)

            }.getOrElse { sendError("Event malformed") }
        }
    }

    private fun showPlayer(event: JSONObject) {
        changePlayer(event)
    }

    /**
     * A missing "muted" key reads as false and therefore unmutes.
     */
    fun controlVolumeMute(event: JSONObject) {
        val id = event.optString("id")
        val isMuted = event.optBoolean("muted")
        val galdalioPlayer = galdalioPlayers.firstOrNull { it.id == id }
        if (isMuted) galdalioPlayer?.mute() else galdalioPlayer?.unMute()
    }

    /**
     * The WebView is destroyed first, then every listed player and the active one are closed;
     * galdalioPlayer itself is not reset to null.
     */
    fun dispose() {
        webView.destroy()
        galdalioPlayers.forEach { galdalioPlayer -> galdalioPlayer.close() }
        galdalioPlayer?.close()
        galdalioPlayers.clear()
    }


    /**
     * The LTCE date is updated before validation, so even rejected setup events update it. id and
     * resourceUri must both be non-empty strings.
     */
    fun initializePlayer(event: JSONObject) {
        when (organizationServer) {
            OrganizationServer.US -> cookieManager.updateGlobalLTCEDate()
            OrganizationServer.EU -> cookieManager.updateEULTCEDate()
        }
        val options = event.optJSONObject("playerOptions")
        val appId = options?.optString("applicationId")
        val id = event.optString("id")
        val resourceUri = event.optString("resourceUri")

        if (options == null || appId == null || id.isEmpty() || resourceUri.isEmpty()) {
            sendError("Failed to parse setupGaldalioPlayerEvent: Missing or invalid fields")
            return
        }

        // A duplicate id is ignored rather than replacing the existing player, and a new player
        // does not become active until a change or show event selects it.
        val playerExists = galdalioPlayers.filter { it.id == id }

        if (playerExists.isEmpty()) {
            galdalioPlayers.add(
                GaldalioVideoPlayer(
                    context = context,
                    id = id,
                    resourceUri = resourceUri,
                    applicationId = appId,
                    playerDelegate = this)
            )
        }
    }

    /**
     * Suspends until the page posts a message whose resultKey is this call's key. function and
     * arguments are spliced into the script as raw text, so arguments must be JavaScript source;
     * for example "seek" with "10" runs window.player.seek(10). Promise results are posted once
     * resolved, and a thrown error posts null before rethrowing.
     */
    override suspend fun invoke(function: String, arguments: String): Any? {
        return suspendCancellableCoroutine { continuation ->
            val uuid = UUID.randomUUID()
            val message = "callback-$uuid"

            // Registered before the script is posted, so even an immediate reply finds its
            // continuation.
            pendingContinuations[message] = continuation

            val jsToEvaluate = """
            (() => {
                    try {
                        const result = window.player.$function($arguments);
                        const callbackName = "$message";
                        if (result instanceof Promise) {
                            result.then((res) => {
                                window.Android.postMessage(JSON.stringify({ resultKey: callbackName, event: res }));
                            });
                            } else {
                                window.Android.postMessage(JSON.stringify({ resultKey: callbackName, event: result }));
                            }
                    } catch (err) {
                        window.Android.postMessage(JSON.stringify({ resultKey: "$message", event: null }));
                        throw err;
                    }
                })();
        """

            // The evaluation callback is ignored; the result arrives through postMessage instead.
            handler.post {
                webView.evaluateJavascript(
                    jsToEvaluate
                ) { result ->

                }
            }

        }
    }

    /**
     * Calls the page's global function named callbackKey with info inserted as text via its string
     * form, so info must render as a valid JavaScript value such as a JSON string. Unlike invoke,
     * this evaluates directly, so callers need to be on the main thread.
     */
    override fun notifyView(callbackKey: String, info: Any) {
        val jsToEvaluate = """
                try {
                  window['$callbackKey']($info);
                } catch (err) {
                  throw err;
                }
            """
        webView.evaluateJavascript(jsToEvaluate) {}
    }

    public override fun onCleared() {
        super.onCleared()
        dispose()
    }

    fun pause(event: JSONObject) {
        val id = event.optString("id")
        val galdalioPlayer = galdalioPlayers.firstOrNull { it.id == id }
        galdalioPlayer?.pause()
    }

    fun play(event: JSONObject) {
        // Play runs on a new MainScope, on the main dispatcher, and is not tied to viewModelScope.
        MainScope().launch {
            val id = event.optString("id")
            galdalioPlayers.firstOrNull { it.id == id }?.play()
        }

    }

    override fun playbackStatusChanged(playerId: String, event: String, state: Map<String, Any>) {
        runCatching {
            val jsonState = JSONObject(state).toString()
            // The state JSON is escaped to sit inside a quoted JavaScript string: {"a":"b"}
            // becomes {\"a\":\"b\"}. playerId and event are inserted unescaped.
            val fn = "updatePlayerState(\"$playerId\", \"$event\", \"${jsonState.replace("\\", "\\\\").replace("\"", "\\\"")}\");"
            // An unchanged state is skipped, so repeated identical reports do not resend the
            // script.
            if (latestState != jsonState) {
                _webViewEvents.value = fn
                latestState = jsonState
            }
        }.onFailure { sendError("Error in playbackStatusChanged: ${it.message}") }
    }

    override fun postMessage(message: String) {
        runCatching {
            val json = JSONObject(message)
            // Replies to invoke carry a resultKey and return early, so they never reach sendEvent
            // or the type dispatch.
            if (json.optString("resultKey").isNotBlank()) {
                // Removing the entry means each continuation is resumed at most once. Unknown or
                // repeated keys are ignored. The caller gets the event value the page posted, or
                // null when there is none.
                val continuation = pendingContinuations.remove(json.optString("resultKey"))
                continuation?.resumeWith(Result.success(json.opt("event").takeIf { it != JSONObject.NULL }))
                return
            }
            // Every other message goes to sendEvent first, including controller messages, and its
            // event filter decides which are forwarded.
            sendEvent(message)
            val type = json.optString("type")
            val event = json.optJSONObject("event")
            // optString never returns null, so this branch in practice depends on the "event"
            // object being present.
            if (type != null && event != null) {
                // events received from an interactive overlay.
                when (type) {
                    "external-player-controller-new" -> {
                        initializePlayer(event)
                    }

                    "external-player-controller-resize" -> {
                        resize(event)

                    }

                    "external-player-controller-change" -> {
                        changePlayer(event)
                    }

                    "external-player-controller-play" -> {
                       play(event)

                    }

                    "external-player-controller-pause" -> {
                       pause(event)
                    }

                    "external-player-controller-seek" -> {
                        seek(event)
                    }

                    "external-player-controller-hide" -> {
                         hidePlayer(event)
                    }


                    "external-player-controller-show" -> {
                         showPlayer(event)
                    }

                    "external-player-controller-mute" -> {
                        // send mute: boolean (true if muted)

                        controlVolumeMute(event)
                    }

                    else -> {
                        // the else statement so that our events (without having a type) passes
                    }
                }

            } else if (type.isNotBlank()) {
                // A typed message without an event object is reported here, after it has
                // already been passed to sendEvent.
                sendError("Type or event is null")
            }
        }.onFailure {
            // Messages that are not valid JSON objects fail here and are reported as parse errors.
            sendError("Failed to parse events: ${it.message}")
        }
    }

    /**
     * Seeks only the active player; the value is treated as seconds and multiplied by 1000, so
     * "seek": 12 gives seekTo(12000), and a missing value seeks to 0.
     */
    fun seek(event: JSONObject) {
        val id = event.optString("id")
        val seek = event.optInt("seek").toLong()

        if (id == galdalioPlayer?.id) {
            galdalioPlayer = galdalioPlayers.firstOrNull { it.id == id }?.apply { seekTo(seek * 1000) }
        }
    }

}
