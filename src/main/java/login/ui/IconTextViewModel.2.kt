/*
 * Holds one icon-and-text row for a recycler list and passes its text and 0 to the
 * RecyclerViewViewModel base.
 */
package login.ui

import android.graphics.drawable.BitmapDrawable
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class IconTextViewModel(val icon: BitmapDrawable?,
                        val text: String,
                        val subtitle: String?,
                        private val hint: String?,
                        val highlighted: Boolean) : RecyclerViewViewModel(text, 0) {

  /**
   * Only text is compared, so a change in icon, subtitle or highlighted alone does not count as
   * different content.
   */
  override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
    return other is IconTextViewModel && other.text == text
  }
}
