/*
 * Data class for one legal link row, using viewType 0 to match LegalLinkAdapter. Only text is
 * compared for content, so a change to icon, subtitle, hint or highlighted alone is not a content
 * change.
 */
package login.ui

import android.graphics.drawable.BitmapDrawable
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

data class IconTextViewModel(
    val icon: BitmapDrawable?,
    val text: CharSequence?,
    val subtitle: String?,
    val hint: CharSequence?,
    private val highlighted: Boolean
) : RecyclerViewViewModel(id = "2", viewType = 0) {

    val isHighlighted: Boolean
        get() = highlighted

    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return other is IconTextViewModel && other.text == text
    }
}
