/*
 * Describes a spacer row by a dimension resource id for each side, divider visibility and two
 * colour resources, and creates its holder. The two secondary constructors fill all four sides
 * either from one spacing or from a horizontal and a vertical value. Unlike the other models here,
 * the id comes from the caller, while the view type is still the class-name hash.
 * hasSameContentsAs compares resource ids, not resolved pixel sizes.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.databinding.DataBindingUtil
import app.ui.binding.FrameBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class SpacerViewModel(
    id: String,
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val visible: Boolean,
    @ColorRes val dividerColor: Int,
    @ColorRes val backgroundColor: Int
) : RecyclerViewViewModel(id, viewType) {

    /**
     * One spacing is used for all four sides. For example, SpacerViewModel(id, R.dimen.spacing_l,
     * true) pads every side by spacing_l and shows the divider; the Boolean third argument is what
     * selects this constructor.
     */
    constructor(
        id: String,
        @DimenRes spacing: Int = R.dimen.spacing_l,
        visible: Boolean = false,
        @ColorRes dividerColor: Int = R.color.greyLight,
        @ColorRes backgroundColor: Int = R.color.white
    ) : this(id,spacing, spacing, spacing, spacing, visible, dividerColor, backgroundColor)

    /**
     * The horizontal value goes to left and right, the vertical one to top and bottom. An Int
     * third argument, as in SpacerViewModel(id, h, v), selects this constructor.
     */
    constructor(
        id: String,
        @DimenRes horizontal: Int = R.dimen.spacing_l,
        @DimenRes vertical: Int = R.dimen.spacing_l,
        visible: Boolean = false,
        @ColorRes dividerColor: Int = R.color.greyLight,
        @ColorRes backgroundColor: Int = R.color.white
    ) : this(id, horizontal, vertical, horizontal, vertical, visible, dividerColor, backgroundColor)

    companion object Factory {

        private val viewType = SpacerViewModel::class.java.simpleName.hashCode()

        fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecyclerViewViewHolder<*, *> {
            val binding: FrameBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.view_loyalty_divider,
                parent,
                false
            )
            return SpacerViewHolder(binding)
        }

        fun getViewType(): Int = viewType
    }

    /**
     * Compares the four paddings, visibility and both colours. A model of any other type never
     * counts as the same.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return when (other) {
            is SpacerViewModel -> {
                (other.left == left) &&
                (other.top == top) &&
                (other.right == right) &&
                (other.bottom == bottom) &&
                (other.visible == visible) &&
                (other.dividerColor == dividerColor) &&
                (other.backgroundColor == backgroundColor)
            }
            else -> {
                false
            }
        }
    }
}
