/*
 * Shows product images in a recycler list. onCreateViewHolder inflates the pager image layout into
 * a ProductImageViewHolder for view type 0 and throws for any other type. Each bind builds the
 * image address from the item's URL and size, with a grey background and the mandator's brand code
 * as the product id prefix. It then loads the image through Fresco, sets the counter caption and
 * forwards taps to the model's click callback.
 */
package app.product.sizes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brisadex.app.R
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.shop.product.ProductImage
import app.ui.binding.ZoomImageBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import app.locator2.RepositoryLocator
import app.model.Gender

class ProductImageAdapter : RecyclerViewAdapter() {
        class ProductImageViewHolder (viewBinding: ZoomImageBinding) : RecyclerViewViewHolder<ZoomImageBinding, ProductImageViewModel>(viewBinding) {

            private fun handleClick(viewModel: ProductImageViewModel, @Suppress("UNUSED_PARAMETER") v: View) {
                // The callback always receives null, so listeners cannot tell which image was
                // tapped from the argument.
                viewModel.onClick.invoke(null)
            }

            override fun onBind(viewModel: ProductImageViewModel) {
                bindProductImage(viewModel = viewModel)
            }

            fun bindProductImage(viewModel: ProductImageViewModel) {
                // A super call is not virtual, so this runs the base class's onBind and does not
                // loop back through this holder's override into bindProductImage.
                super.onBind(viewModel)

                val binding = viewBinding

                // Because the chain uses ?., uri is null whenever fromString or any later builder
                // step returns null.
                val uri = ImageURIBuilder.fromString(viewModel.item.url)
                    ?.withSizeValue(viewModel.item.size)
                    ?.withBackgroundColor(ImageURIBuilder.BackgroundColor.GREY)
                    ?.build2(productIdPrefix = RepositoryLocator.instance.settingsRepository.getMandator().getBrandCode())
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .build()
                val draweeControllerItem = Fresco.newDraweeControllerBuilder()
                // Passing the view's current controller as the old one lets Fresco reuse it when a
                // recycled holder is bound to another image.
                val controller = draweeControllerItem
                    .setOldController(binding.zoomImage.controller)
                    .setImageRequest(imageRequest)
                    .build()
                binding.zoomImage.controller = controller

                binding.caption.text = viewModel.counterText

                binding.zoomImage.setOnClickListener {
                    handleClick(viewModel, it)
                }
            }

        }

        /**
         * Every model here uses an empty key and view type 0, which is the only type
         * onCreateViewHolder accepts.
         */
        class ProductImageViewModel(
            val item: ProductImage,
            val counterText: String,
            private val gender: Gender,
            val onClick: (Any?) -> Unit
        ) : RecyclerViewViewModel("", 0)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
            val layoutInflater = LayoutInflater.from(parent.context)
            val viewHolder: RecyclerViewViewHolder<*, *>

            viewHolder = when (viewType) {
                0 -> ProductImageViewHolder(
                    DataBindingUtil.inflate(layoutInflater, R.layout.product_detail_view_pager_image, parent, false)
                )

                else -> throw IllegalArgumentException("Unknown view type is not allowed")
            }

            return viewHolder
        }

        companion object

    }
