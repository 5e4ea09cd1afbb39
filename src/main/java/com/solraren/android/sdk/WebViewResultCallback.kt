/*
 * Handles the reply of one WebView evaluation in a batch, storing parsed JSON in a ViewInfo and
 * counting failures. The pending and failure counters are shared references, so all callbacks of a
 * batch update the same counts. The callback that brings pending to zero clears the processor's
 * pending WebViews, then finishes or reports an error.
 */
package com.solraren.android.sdk

import kotlin.jvm.internal.Ref.IntRef
import org.json.JSONException
import org.json.JSONObject

class WebViewResultCallback(
    private val bridge: ExternalViewsProcessor,
    private val result: ViewInfo,
    private val failureCount: IntRef,
    private val pendingCount: IntRef,
) : (Pair<String?, String?>) -> Unit {

    override fun invoke(output: Pair<String?, String?>) {
        if (output != WebViewEvaluator.NO_RESULT) {
            val (collectionId, rawJson) = output
            // With a collection id the raw JSON goes through the payload resolver before parsing.
            val finalJson = if (collectionId != null) bridge.payloadResolver.resolve(collectionId, rawJson) else rawJson

            try {
                result.json = JSONObject(finalJson)
                result.state = 2
            } catch (e: JSONException) {
                bridge.logger.e(e, "Failed to serialize WebView result callback to JSON")
                failureCount.element += 1
            }

            pendingCount.element -= 1
        } else {
            // A missing result counts as a failure
            pendingCount.element -= 1
            failureCount.element += 1
        }

        // Example: three evaluations, one failed; the third reply drops pending from 1 to 0 and,
        // with one failure, onError receives the target's name.
        if (pendingCount.element == 0) {
            val failures = failureCount.element
            bridge.pendingWebViews.clear()
            if (failures == 0) {
                bridge.finish()
            } else {
                val name = bridge.parameter.target.name
                bridge.parameter.listener.onError(name)
            }
        }
    }
}
