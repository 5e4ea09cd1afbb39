// Stand-in for the evdedex structured-content SDK's click listener (no registry serves the SDK): a tapped element's actions
// (publishText, link, appointmentScheduler, ...) and metadata, for the conversation to carry out.
package app.structuredcontent.config

import org.json.JSONArray

fun interface ContentListener {
    fun onClick(actions: JSONArray, metadata: JSONArray?)
}
