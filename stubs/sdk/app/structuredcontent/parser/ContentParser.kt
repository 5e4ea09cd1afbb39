// Stand-in for the evdedex structured-content SDK's parser (no registry serves the SDK): the JSON of the agent's
// structured content ({"type": "vertical"|"horizontal", "elements": [...]}, "text", "button", "image") into elements.
package app.structuredcontent.parser

import app.structuredcontent.elements.ButtonElement
import app.structuredcontent.elements.ImageElement
import app.structuredcontent.elements.ItemModel
import app.structuredcontent.elements.TextElement
import app.structuredcontent.model.ContentBlock
import org.json.JSONObject

object ContentParser {
    /** Whether every element has a known type and what that type needs. */
    fun isValid(data: JSONObject?): Boolean = data != null && runCatching { parse(data) }.isSuccess

    fun parse(data: JSONObject?): ContentBlock {
        requireNotNull(data) { "no content" }
        return when (val type = data.getString("type")) {
            "vertical", "horizontal" -> data.getJSONArray("elements").let { elements ->
                ItemModel(type == "vertical", (0 until elements.length()).map { parse(elements.getJSONObject(it)) })
            }
            "text" -> TextElement(data.getString("text"))
            "button" -> ButtonElement(data.getString("title"), data.optJSONObject("click"))
            "image" -> ImageElement(data.getString("url"), data.optString("caption").ifEmpty { null }, data.optJSONObject("click"))
            else -> throw IllegalArgumentException("unknown element type $type")
        }
    }
}
