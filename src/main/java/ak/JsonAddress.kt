/*
 * Wraps a JSONObject that it hands to the ThemeColorResolver base, and overrides event handling to
 * do nothing and the label and string form to return empty strings.
 */
package ak

import data.listener.EventListener2
import org.json.JSONException
import org.json.JSONObject

class JsonAddress @Throws(JSONException::class) constructor(val jsonObject: JSONObject) : ThemeColorResolver(jsonObject) {

    override fun handleEvent(listener: EventListener2) {
        // do nothing
    }

    override fun getLabel(): String {
        return ""
    }

    override fun toString(): String {
        return ""
    }
}
