/*
 * Builds screen-reader text for a JSON element tree by turning each node's label and type into a
 * phrase. listAllAnnouncement walks the tree depth-first and calls buildAnnouncement for each
 * node. buildAnnouncement chooses a phrase by the node's "type", using the click-action helpers
 * hasLink and linkElement. asAccessibilityString joins the non-blank phrases, and
 * getSCAccessibilityAnnounce wraps the result, or for a non-empty carousel only the element count,
 * in a formatted string resource.
 */
package accessibility

import android.content.Context
import androidx.annotation.StringRes
import com.evdedex.lp_structured_content.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Node types that still get a phrase, built with an empty title, when they carry no tooltip, title
 * or text.
 */
private val labelledTypes = listOf("map", "image")

/**
 * joinToString uses its default ", " separator, so the phrases "A" and "B" become "A, B". Blank
 * phrases from unknown types are dropped first.
 */
internal fun JSONObject.asAccessibilityString(context: Context): String {
    return this.listAllAnnouncement(context)
        .filter { it.isNotBlank() }
        .joinToString()
}

/**
 * Lazily yields each index's value through opt, so the caller can filter and map without copying
 * the array.
 */
internal fun JSONArray.asSequence(): Sequence<Any?> = sequence {
    for (i in 0 until this@asSequence.length()) {
        yield(this@asSequence.opt(i))
    }
}

internal fun JSONObject.buildAnnouncement(context: Context, accessibilityTitle: String): String {
    // An unknown or missing type returns "", which asAccessibilityString then filters out. "image"
    // passes the first action object, while "map" passes only a yes-or-no link flag.
    return when (val type = this.optString("type")) {
        "navigate" -> "$accessibilityTitle, ${context.getString(R.string.f)}"

        "link" -> "$accessibilityTitle, ${context.getString(R.string.f)}"

        "button" -> context.buildButtonAnnouncement(accessibilityTitle, this.hasLink())

        "image" -> context.buildLinkedAnnouncement(R.string.e, accessibilityTitle, this.linkElement())

        "map" -> context.buildLinkedAnnouncement(R.string.g, accessibilityTitle, this.hasLink())

        "text" -> "${context.getString(R.string.h)}, $accessibilityTitle"

        else -> ""
    }
}

internal fun Context.buildButtonAnnouncement(title: String, hasLink: Boolean) = buildString {
    append(title)
    append(", ")

    if (hasLink) {
        append(getString(R.string.f))
    } else {
        append(getString(R.string.c))
    }
}

/**
 * The title is skipped when it is blank or equals the action's "name", so a name is not spoken
 * twice. When element is null, the title is compared with null and is kept if non-blank.
 */
internal fun Context.buildLinkedAnnouncement(@StringRes textResId: Int, title: String, element: JSONObject?) = buildString {
    append(getString(textResId))

    if (title.isNotBlank() && title != element?.optString("name")) {
        append(", ")
        append(title)
    }

    if (element != null) {
        append(", ")

        // optString returns "" for a missing key, so a navigate action with neither "name", "la"
        // nor "lo" yields a single space. Any other action type falls back to R.string.f.
        val description = when (element.optString("type")) {
            "link" -> element.optStringOrNull("name") ?: element.optStringOrNull("uri")
            "navigate" -> element.optStringOrNull("name") ?: "${element.optString("la")} ${element.optString("lo")}"
            else -> null
        }

        append(description ?: getString(R.string.f))
    }
}

internal fun Context.buildLinkedAnnouncement(@StringRes textResId: Int, title: String, hasLink: Boolean) = buildString {
    append(getString(textResId))

    if (title.isNotBlank()) {
        append(", ")
        append(title)
    }

    if (hasLink) {
        append(", ")
        append(getString(R.string.f))
    }
}

/**
 * Returns 0 when "elements" is missing or is not an array.
 */
internal fun JSONObject.elementsCount(): Int {
    val elements = this.optJSONArray("elements")
    return if (elements != null) {
        elements.length()
    } else 0
}

/**
 * True only when some object in click.actions has type "link" or "navigate". A missing click or
 * actions gives false.
 */
internal fun JSONObject.hasLink(): Boolean {
    return this.optJSONObject("click")?.let { click ->
        click.optJSONArray("actions")?.let { actions ->
            actions.asSequence()
                .filter { it is JSONObject }
                .map { (it as JSONObject).optString("type") }
                .any {
                    it == "link" || it == "navigate"
                }
        }
    } ?: false
}

/**
 * Returns the first object action of any type, not only link or navigate ones. Returns null when
 * there is none.
 */
internal fun JSONObject.linkElement(): JSONObject? {
    return this.optJSONObject("click")?.let { click ->
        click.optJSONArray("actions")?.let { actions ->
            actions.asSequence()
                .filter { it is JSONObject }
                .firstOrNull() as JSONObject?
        }
    }
}

internal fun JSONObject.getSCAccessibilityAnnounce(context: Context): String {
    val size = this.elementsCount()

    // A carousel with 3 elements yields getString(R.string.i, 3) and skips its children's phrases.
    // An empty carousel falls through to the same path as other nodes.
    if (this.isCarousel()) {
        return if (size < 1) {
            context.getString(R.string.j, this.asAccessibilityString(context))
        } else {
            context.getString(R.string.i, size)
        }
    }

    return context.getString(R.string.j, this.asAccessibilityString(context))
}

internal fun JSONObject.isCarousel() = optString("type") == "carousel"

internal fun JSONObject.listAllAnnouncement(context: Context): List<String> {
    // The priority is tooltip, then title, then text. With tooltip "" and title "Go", only "Go" is
    // announced.
    val titles = listOf(
        optString("tooltip"),
        optString("title"),
        optString("text")
    )
        .filter { it.isNotBlank() }
        .take(1) // Only the first non-blank label is announced.
        .map { this.buildAnnouncement(context, it) }
        .toMutableList()

    if (titles.isEmpty() && this.optString("type") in labelledTypes) {
        titles.add(this.buildAnnouncement(context, ""))
    }

    // Recurses depth-first, so a parent's phrase always comes before those of its children. Array
    // entries that are not objects are skipped.
    val elements = optJSONArray("elements")?.asSequence()
        ?.filter { it is JSONObject }
        ?.flatMap { (it as JSONObject).listAllAnnouncement(context) }
        ?.toList()
        ?: listOf()

    return titles + elements
}

/**
 * Maps a missing or blank value to null so that callers can chain fallbacks with ?:.
 */
internal fun JSONObject.optStringOrNull(key: String) = optString(key).ifBlank { null }
