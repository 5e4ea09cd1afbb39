/*
 * Binds the profile header image, choosing the drawable, scale type and the frame's
 * height-from-width ratio from the model's large flag. A first pass applies phone values. On
 * tablets a second pass overwrites the image and ratio, so the order of the two blocks decides
 * which values stay.
 */
package login.ui

import com.brisadex.brisadex.R
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.binding.ImageContainerBinding
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.extensions.updateConstraints
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ProfileHeaderViewHolder(viewBinding: ImageContainerBinding) :
    RecyclerViewViewHolder<ImageContainerBinding, RecyclerViewViewModel>(viewBinding) {

    override fun onBind(model: RecyclerViewViewModel) {
        bindProfileHeader(model as ProfileHeaderViewModel)
    }

    fun bindProfileHeader(viewModel: ProfileHeaderViewModel) {
        if (viewModel.large) {
            viewBinding.imageView.setImageResource(R.drawable.bg_profile_header_full_image)
            viewBinding.clHeader.updateConstraints {
                applyHeaderFullWidth(this)
            }
            viewBinding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            // Large headers also cap clHeader at profileHeaderMaxHeight, and the tablet pass
            // leaves this cap in place.
            viewBinding.clHeader.maxHeight =
                context.resources.getDimensionPixelSize(R.dimen.profileHeaderMaxHeight)
        } else {
            viewBinding.imageView.setImageResource(R.drawable.bg_profile_header)
            viewBinding.clHeader.updateConstraints {
                applyHeaderLandscape(this)
            }
        }

        // On tablets the image and ratio set above are replaced; only the large case sets
        // CENTER_CROP again.
        if (context.isTablet()) {
            if (viewModel.large) {
                viewBinding.imageView.setImageResource(R.drawable.bg_profile_header_full_image)
                viewBinding.clHeader.updateConstraints {
                    applyTabletHeaderFull(this)
                }
                viewBinding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            } else {
                viewBinding.imageView.setImageResource(R.drawable.bg_profile_header_tablet)
                viewBinding.clHeader.updateConstraints {
                    applyTabletHeaderCompact(this)
                }
            }
        }
    }

    /**
     * The H prefix makes ConstraintLayout derive height from width. 1540:770 is 2:1, so a 1080 px
     * wide frame is 540 px high.
     */
    private fun applyHeaderLandscape(constraintSet: ConstraintSet) {
        constraintSet.apply {
            setDimensionRatio(R.id.frame_layout, "H,1540:770")
        }
    }

    /**
     * 1004:665 makes a 1080 px wide frame about 715 px high, before the max height cap applies.
     */
    private fun applyHeaderFullWidth(constraintSet: ConstraintSet) {
        constraintSet.apply {
            setDimensionRatio(R.id.frame_layout, "H,1004:665")
        }
    }

    /**
     * 1680:420 equals the 4:1 used for large tablet headers, so both tablet sizes share
     * proportions and differ only in image and scale type.
     */
    private fun applyTabletHeaderCompact(constraintSet: ConstraintSet) {
        constraintSet.apply {
            setDimensionRatio(R.id.frame_layout, "H,1680:420")
        }
    }

    private fun applyTabletHeaderFull(constraintSet: ConstraintSet) {
        constraintSet.apply {
            setDimensionRatio(R.id.frame_layout, "H,4:1")
        }
    }
}
