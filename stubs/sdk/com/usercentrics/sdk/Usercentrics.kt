// Stand-in for the Usercentrics CMP SDK (com.usercentrics.sdk:usercentrics and usercentrics-ui), which
// no registry serves. initialize() loads the settings (the services asking for consent) from the
// backend stand-in, GET {brisadex.backend}/usercentrics/settings/{settingsId}.json, instead of the
// vendor's CDN, with the legal links (privacyPolicyUrl, imprintUrl) its banner shows; the user's choices
// are kept per service on the device. The banner is a plain dialog with the buttons the app configures;
// nothing is sent anywhere.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import com.usercentrics.sdk.errors.UsercentricsError
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.Future
import org.json.JSONObject

class UsercentricsOptions(val settingsId: String, val defaultLanguage: String)

class UsercentricsServiceConsent(val templateId: String, val status: Boolean, val dataProcessor: String)

class UsercentricsReadyStatus(val shouldCollectConsent: Boolean, val consents: List<UsercentricsServiceConsent>)

class UsercentricsConsentUserResponse(val consents: List<UsercentricsServiceConsent>)

class BannerFont(val context: Context, val font: Typeface, val sizeInSp: Float)

class GeneralStyleSettings(val fontFamily: BannerFont? = null)

enum class ButtonType { ACCEPT_ALL, DENY_ALL, MORE, SAVE }

class ButtonSettings(val type: ButtonType, val fontFamily: Typeface? = null, val backgroundColor: Int? = null, val textColor: Int? = null)

sealed class ButtonLayout {
    class Column(val primaryButtons: List<ButtonSettings>) : ButtonLayout()
    class Grid(val navigationButtons: List<List<ButtonSettings>>) : ButtonLayout()

    val types: List<ButtonType>
        get() = when (this) {
            is Column -> primaryButtons.map { it.type }
            is Grid -> navigationButtons.flatten().map { it.type }
        }
}

sealed class UsercentricsLayout {
    object Sheet : UsercentricsLayout()
    object Full : UsercentricsLayout()
}

class FirstLayerStyleSettings(val theme: UsercentricsLayout? = null, val buttons: ButtonLayout? = null)

class SecondLayerStyleSettings(val buttons: ButtonLayout? = null, val dpsAlwaysActive: Boolean = false)

class BannerSettings(
    val generalStyleSettings: GeneralStyleSettings? = null,
    val firstLayerStyleSettings: FirstLayerStyleSettings? = null,
    val secondLayerStyleSettings: SecondLayerStyleSettings? = null,
    val variantName: String? = null,
)

object Usercentrics {
    internal class Service(val templateId: String, val name: String)

    private val executor = Executors.newSingleThreadExecutor()
    private var loading: Future<List<Service>>? = null
    internal var prefs: SharedPreferences? = null

    /** The settings' legal links (label to URL), shown on the banner's first layer. */
    @Volatile
    internal var legalLinks: Map<String, String> = emptyMap()

    var options: UsercentricsOptions? = null
        private set

    @JvmStatic
    @Synchronized
    fun initialize(context: Context, options: UsercentricsOptions) {
        this.options = options
        prefs = context.applicationContext.getSharedPreferences("usercentrics_standin", Context.MODE_PRIVATE)
        loading = executor.submit<List<Service>> { loadServices(options) }
    }

    /** Calls back on the main thread once the settings are loaded, or with the reason they are not. */
    @JvmStatic
    fun isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        val pending = synchronized(this) { loading }
        val main = Handler(Looper.getMainLooper())
        if (pending == null) {
            main.post { onFailure(UsercentricsError("Usercentrics was not initialized")) }
            return
        }
        executor.execute {
            val result = runCatching { pending.get() }
            main.post {
                result.fold(
                    { services -> onSuccess(UsercentricsReadyStatus(services.any { !isDecided(it) }, consents(services))) },
                    { onFailure(UsercentricsError("Settings could not be loaded: ${(it.cause ?: it).message}", it)) },
                )
            }
        }
    }

    internal fun services(): List<Service> = loading?.takeIf { it.isDone }?.let { runCatching { it.get() }.getOrNull() } ?: emptyList()

    internal fun save(statuses: Map<String, Boolean>): List<UsercentricsServiceConsent> {
        prefs?.edit()?.apply { statuses.forEach { (id, granted) -> putBoolean(id, granted) } }?.apply()
        return consents(services())
    }

    internal fun consents(services: List<Service>) =
        services.map { UsercentricsServiceConsent(it.templateId, prefs?.getBoolean(it.templateId, false) ?: false, it.name) }

    private fun isDecided(service: Service) = prefs?.contains(service.templateId) == true

    private fun loadServices(options: UsercentricsOptions): List<Service> {
        val base = System.getProperty("brisadex.backend") ?: System.getenv("BACKEND_URL") ?: "http://127.0.0.1:8765"
        val connection = URL("${base.trimEnd('/')}/usercentrics/settings/${options.settingsId}.json?language=${options.defaultLanguage}")
            .openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            if (connection.responseCode != 200) throw IllegalStateException("HTTP ${connection.responseCode}")
            val settings = JSONObject(connection.inputStream.bufferedReader().readText())
            legalLinks = mapOf("Privacy policy" to settings.optString("privacyPolicyUrl"), "Imprint" to settings.optString("imprintUrl"))
                .filterValues { it.isNotEmpty() }
            val services = settings.getJSONArray("services")
            return (0 until services.length()).map {
                val service = services.getJSONObject(it)
                Service(service.getString("templateId"), service.optString("name", service.getString("templateId")))
            }
        } finally {
            connection.disconnect()
        }
    }
}

/**
 * The consent banner: the first layer offers the configured buttons (accept all, deny all, more);
 * "more" opens the second layer with one switch a service and its buttons (save keeps the switches).
 * Closing it without a choice answers null.
 */
class UsercentricsBanner(private val context: Context, private val settings: BannerSettings? = null) {

    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        val types = settings?.firstLayerStyleSettings?.buttons?.types ?: listOf(ButtonType.ACCEPT_ALL, ButtonType.DENY_ALL, ButtonType.MORE)
        show(types, null, callback)
    }

    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        val types = settings?.secondLayerStyleSettings?.buttons?.types ?: listOf(ButtonType.ACCEPT_ALL, ButtonType.DENY_ALL, ButtonType.SAVE)
        val services = Usercentrics.services()
        val checked = Usercentrics.consents(services).map { it.status }.toBooleanArray()
        show(types, services.map { it.name }.toTypedArray() to checked, callback)
    }

    /**
     * Only the button types are read here: fonts, colours, the layout theme, the variant name and
     * dpsAlwaysActive have no effect in this stub, while the Usercentrics banner applies its style
     * settings.
     */
    private fun show(types: List<ButtonType>, switches: Pair<Array<String>, BooleanArray>?, callback: (UsercentricsConsentUserResponse?) -> Unit) {
        var answered = false
        fun answer(all: Boolean?) {
            answered = true
            val services = Usercentrics.services()
            val statuses = services.mapIndexed { i, s -> s.templateId to (all ?: switches?.second?.getOrNull(i) ?: false) }.toMap()
            callback(UsercentricsConsentUserResponse(Usercentrics.save(statuses)))
        }
        val builder = AlertDialog.Builder(context).setTitle("Privacy settings")
        switches?.let { (names, checked) -> builder.setMultiChoiceItems(names, checked) { _, i, on -> checked[i] = on } }
        val links = Usercentrics.legalLinks
        if (switches == null && links.isNotEmpty()) {
            // Each link opens its URL with ACTION_VIEW (URLSpan), as the SDK's banner links do.
            val text = SpannableStringBuilder()
            links.forEach { (label, url) ->
                if (text.isNotEmpty()) text.append("  ")
                text.append(label, URLSpan(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.setMessage(text)
        }
        types.take(3).forEachIndexed { index, type ->
            val action: () -> Unit = when (type) {
                ButtonType.ACCEPT_ALL -> { { answer(true) } }
                ButtonType.DENY_ALL -> { { answer(false) } }
                ButtonType.SAVE -> { { answer(null) } }
                ButtonType.MORE -> { { answered = true; showSecondLayer(callback) } }
            }
            // Labels come from the enum name in every language, so ACCEPT_ALL shows as "accept
            // all"; the Usercentrics banner takes its button texts from the loaded settings
            // instead.
            val label = type.name.lowercase().replace('_', ' ')
            when (index) {
                0 -> builder.setPositiveButton(label) { _, _ -> action() }
                1 -> builder.setNegativeButton(label) { _, _ -> action() }
                else -> builder.setNeutralButton(label) { _, _ -> action() }
            }
        }
        builder.setOnDismissListener { if (!answered) callback(null) }
        builder.show().findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }
}
