/*
 * Stand-in for the fit-advisor web widget SDK's EventRequest (the SDK is served by no registry).
 * It runs the widget in the WebView it is given: configure() shows the product's manufactured sizes
 * from the EventPayload (sizes flagged false are disabled) and reports its session id through EventListener2.onEvent
 * ({"sid": ...}, a new id per widget), a tapped size is reported through
 * EventListener2.onResult, submit() reports the finished basket add through onComplete, the close
 * button reports onCancel and onEnd, finish() takes the widget out of the WebView.
 */
package events2

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

class EventRequest(private val webView: WebView?, private val listener: EventListener2) {
    private val handler = Handler(Looper.getMainLooper())
    private var productSerial: String? = null
    private val sessionId = java.util.UUID.randomUUID().toString()

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun start() {
        webView?.settings?.javaScriptEnabled = true
        webView?.addJavascriptInterface(Bridge(), BRIDGE)
        listener.onStart(this)
    }

    fun configure(productSerial: String?, payload: EventPayload) {
        this.productSerial = productSerial
        val sizes = payload.toJson().optJSONObject("manufacturedSizes") ?: JSONObject()
        val buttons = sizes.keys().asSequence().joinToString("") { name ->
            val label = Html.escapeHtml(name)
            val enabled = if (sizes.optBoolean(name)) "" else " disabled"
            "<button$enabled onclick=\"$BRIDGE.size(this.textContent)\">$label</button>"
        }
        val page = "<html><body>$buttons<button onclick=\"$BRIDGE.close()\">&#x2715;</button></body></html>"
        webView?.loadDataWithBaseURL(null, page, "text/html", "utf-8", null)
        handler.post { listener.onEvent(this, productSerial, JSONObject().put("sid", sessionId)) }
    }

    fun submit(productId: String?) {
        listener.onComplete(this, productId, null, null)
    }

    fun finish(productSerial: String?) {
        webView?.removeJavascriptInterface(BRIDGE)
        webView?.loadUrl("about:blank")
    }

    private inner class Bridge {
        @JavascriptInterface
        fun size(name: String) {
            handler.post { listener.onResult(this@EventRequest, productSerial, name, JSONObject().put("size", name)) }
        }

        @JavascriptInterface
        fun close() {
            handler.post {
                listener.onCancel(this@EventRequest, productSerial)
                listener.onEnd(this@EventRequest)
            }
        }
    }

    private companion object {
        const val BRIDGE = "fitWidget"
    }
}
