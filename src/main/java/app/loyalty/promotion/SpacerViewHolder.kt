/*
 * Binds a spacer row. It resolves the model's four dimension resources to pixels for the frame's
 * padding and colours the frame. It also shows or hides an overlay divider, which has its own
 * colour.
 */
package app.loyalty.promotion

import android.view.View
import app.ui.binding.FrameBinding
import androidx.core.content.ContextCompat
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class SpacerViewHolder(
    viewBinding: FrameBinding
) : RecyclerViewViewHolder<FrameBinding, RecyclerViewViewModel>(viewBinding) {

    /**
     * The cast expects the adapter to pair this holder only with SpacerViewModel.
     */
    override fun onBind(model: RecyclerViewViewModel) {
        bindSpacer(model as SpacerViewModel)
    }

    fun bindSpacer(viewModel: SpacerViewModel) {
        super.onBind(viewModel)

        with(viewModel) {
            with(context.resources) {
                // getDimensionPixelSize rounds to whole pixels and keeps any non-zero size at one
                // pixel or more.
                val top = getDimensionPixelSize(viewModel.top)
                val bottom = getDimensionPixelSize(viewModel.bottom)
                val left = getDimensionPixelSize(viewModel.left)
                val right = getDimensionPixelSize(viewModel.right)

                with(viewBinding) {
                    frame.run {
                        setPadding(left, top, right, bottom)
                        setBackgroundColor(ContextCompat.getColor(context, viewModel.backgroundColor))
                    }
                    overlay.run {
                        // GONE rather than INVISIBLE, so a hidden overlay takes up no space.
                        visibility = if (visible) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        setBackgroundColor(ContextCompat.getColor(context, dividerColor))
                    }
                }
            }
        }
    }
}
