/*
 * Builds the rows of a product-detail selection list: color variant tiles, sizes with stock state
 * and a back-in-stock notify action, and plain sizes without stock data. onCreateViewHolder
 * switches on the three view-type constants, and each view model hands one of those constants,
 * plus an id, to the RecyclerViewViewModel constructor. Each holder's onBind calls super.onBind
 * and then writes text, colors, visibility and click listeners from its model. Clicks never change
 * adapter state; they only invoke callbacks carried on the model. Notify clicks on API 33 and
 * above first go through a POST_NOTIFICATIONS permission request.
 */
package app.product.sizes

import android.Manifest.permission.POST_NOTIFICATIONS
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.alerts.ErrorDialogs
import com.brisadex.brisadex.R
import app.format.TemplateFormatter
import app.locator2.RepositoryLocator
import app.permission.PermissionReceiver
import app.ui.binding.BaseProductTileBinding
import app.ui.binding.ItemSizeBinding
import app.util5.CityZone
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.customer.ProductAvailabilityEntry
import com.brisadex.repositories.repository.obbera.models.SizeRecommendation
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import androidx.core.content.ContextCompat
import view.helpers.setAccessibilityRole
import callbacks.NotifyClickCallback

/**
 * Adapter for rendering sizes by [RecyclerViewViewModel]'s
 */
class SizeAdapter : RecyclerViewAdapter() {

    /**
     * VIEW_TYPE_SIZE and VIEW_TYPE_SIZE_ONLY inflate the same layout but get different holders, so
     * the constants must stay distinct even though the row looks alike.
     */
    companion object {
        private const val VIEW_TYPE_VARIANT = 0
        private const val VIEW_TYPE_SIZE = 1
        private const val VIEW_TYPE_SIZE_ONLY = 2
    }

    /**
     * inflates xml layout and creates view holder based on the view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_VARIANT -> {
                // The cast only succeeds if this layout generates BaseProductTileBinding;
                // otherwise a ClassCastException is thrown at row creation.
                val tileBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    R.layout.product_detail_variant_selection_item,
                    parent,
                    false
                ) as BaseProductTileBinding
                VariantViewHolder(tileBinding)
            }

            VIEW_TYPE_SIZE -> {
                val viewBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    R.layout.product_detail_size_selection_item,
                    parent,
                    false
                ) as ItemSizeBinding
                SizeViewHolder(viewBinding)
            }

            // This uses the same layout and binding type as VIEW_TYPE_SIZE, but its holder does no
            // stock, notification or low-stock handling.
            VIEW_TYPE_SIZE_ONLY -> {
                val viewBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    R.layout.product_detail_size_selection_item,
                    parent,
                    false
                ) as ItemSizeBinding
                SizeOnlyViewHolder(viewBinding)
            }

            else -> throw IllegalArgumentException("Unknown view type is not allowed")
        }
    }

    /**
     * Concrete implementation of [RecyclerViewViewHolder] to display a size including
     * stock status and notification button
     */
    private inner class SizeViewHolder(viewBinding: ItemSizeBinding) :
        RecyclerViewViewHolder<ItemSizeBinding, SizeViewModel>(viewBinding) {
        override fun onBind(model: SizeViewModel) {
            bindSize(model)
        }

        /**
         * A size already in the notification list makes the callback get false. Otherwise it
         * should get true, but on API 33+ only after POST_NOTIFICATIONS is granted. If permission
         * is denied, an OK dialog is shown and the callback is not invoked at all.
         */
        private fun onNotifyClick(
            isNotified: Boolean,
            sizeViewModel: SizeViewModel,
            sizeId: String,
            variantId: String,
            sizeViewHolder: SizeViewHolder,
            view: View
        ) {
            if (isNotified) {
                sizeViewModel.onClickNotify.invoke(false, sizeId, variantId)
                return
            } else {
                // no permission request below API 33
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    sizeViewModel.onClickNotify.invoke(true, sizeId, variantId)
                    return
                }
                // A new receiver is created for each click, and the grant or deny lambdas decide
                // the outcome asynchronously.
                val permissionReceiver = PermissionReceiver()
                permissionReceiver.requestPermission(
                    context = sizeViewHolder.context,
                    permission = POST_NOTIFICATIONS,
                    onPermissionsGranted = {
                        notifyGranted(
                            sizeViewModel, sizeId, variantId
                        )
                    },
                    onPermissionsDenied = {
                        showNotificationSettingsDialog(
                            sizeViewHolder
                        )
                    }
                )
            }
        }

        private fun notifyGranted(
            viewModel: SizeViewModel,
            sizeId: String,
            variantId: String
        ) {
            viewModel.onClickNotify.invoke(
                true, sizeId, variantId
            )
        }

        /**
         * The dialog is built with the holder's context only; no settings intent or callback is
         * attached here.
         */
        private fun showNotificationSettingsDialog(sizeViewHolder: SizeViewHolder) {
            ErrorDialogs.buildOkDialog(
                context = sizeViewHolder.context
            ).show()
        }

        /**
         * The callback gets the size's variantId, not its sizeId, plus whether the size matched a
         * recommendation.
         */
        private fun onSizeSelected(sizeViewModel: SizeViewModel, bold: Boolean, view: View) {
            sizeViewModel.onItemClick.invoke(sizeViewModel.productSize.variantId, bold)
        }

        fun bindSize(viewModel: SizeViewModel) {
            super.onBind(viewModel)
            viewBinding.tvSize.text = viewModel.productSize.size.name

            // Matching is case-insensitive on the size name, so a recommendation named "m" marks
            // the size "M".
            val hasRecommendation = viewModel.sizeRecommendations.any {
                it.name.equals(viewModel.productSize.size.name, ignoreCase = true)
            }

            // When inventory or its stockLevel is null, none of the stock colors, text, drawable
            // or click listener below is written in this bind.
            val inventory = viewModel.sizeProduct.inventory
            if (inventory != null) {
                inventory.stockLevel?.let { stockLevel: Int ->
                    if (stockLevel <= 0) {
                        // Notification state is decided by sizeId alone, by checking whether any
                        // entry carries this row's sizeId.
                        val isNotified = viewModel.notificationEntries.any { notification ->
                            notification.sizeId == viewModel.productSize.sizeId
                        }
                        viewBinding.tvSize.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.grey_1
                            )
                        )
                        viewBinding.tvStock.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.grey_3_dark_3
                            )
                        )
                        viewBinding.tvStock.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(context, R.drawable.ic_notification_active),
                            null
                        )
                        // With a stock level of 0 or less, the stock line reads as no longer
                        // available when a notification entry exists, and as out of stock
                        // otherwise.
                        viewBinding.tvStock.text = context.getString(
                            if (isNotified) {
                                R.string.no_longer_available_description
                            } else {
                                R.string.out_of_stock_text
                            }
                        )
                        val sizeId = viewModel.productSize.sizeId
                        val variantId = viewModel.variantId
                        // Without a variantId the notify callback cannot be called, so the
                        // listener is only attached when one is present.
                        if (variantId != null) {
                            viewBinding.clSizeContainer.setOnClickListener { view ->
                                onNotifyClick(
                                    isNotified = isNotified,
                                    sizeViewModel = viewModel,
                                    sizeId = sizeId,
                                    variantId = variantId,
                                    sizeViewHolder = this@SizeViewHolder,
                                    view = view
                                )
                            }
                        } else {
                            // Clearing the listener stops a reused row from keeping a notify or
                            // select handler from an earlier bind.
                            viewBinding.clSizeContainer.setOnClickListener(null)
                        }
                    } else {
                        // A stock level of 1 or more makes the size selectable and shows the
                        // low-stock text instead of the notify action.
                        viewBinding.tvSize.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.grey_3_dark_3
                            )
                        )
                        viewBinding.tvStock.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.red
                            )
                        )
                        // This removes the notification icon the out-of-stock branch may have set
                        // on this reused view.
                        viewBinding.tvStock.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                        viewBinding.clSizeContainer.setOnClickListener { view ->
                            onSizeSelected(
                                sizeViewModel = viewModel,
                                bold = hasRecommendation,
                                view = view
                            )
                        }
                        // The formatter gets the singular string and the plural string already
                        // filled with stockLevel. For example, stockLevel 3 passes the plural text
                        // formatted with 3, and the formatter chooses using stockThreshold.
                        viewBinding.tvStock.text = viewModel.getLowStockText(
                            stockLevel = stockLevel,
                            manhattanText = context.getString(R.string.stock_level_singular),
                            defaultText = context.getString(R.string.stock_level_plural, stockLevel)
                        )
                    }
                }
            }

            viewBinding.clSizeContainer.setAccessibilityRole(Button::class)

            // The fit badge shows the first case-insensitive name match with its score plus a
            // percent sign, so score 87 reads "87%". Otherwise the badge is GONE and takes no
            // space.
            val matchingRecommendation = viewModel.sizeRecommendations.firstOrNull {
                it.name.equals(viewModel.productSize.size.name, ignoreCase = true)
            }
            if (matchingRecommendation != null) {
                viewBinding.cvFitIndicator.visibility = View.VISIBLE
                viewBinding.tvFitIndicator.text = "${matchingRecommendation.score}%"
            } else {
                viewBinding.cvFitIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * The item id is the size's sizeId. variantId may be null, and that alone turns off the notify
     * click for out-of-stock sizes.
     */
    class SizeViewModel(
        val variantId: String?,
        val productSize: ProductVariantSize,
        val sizeProduct: Product,
        val notificationEntries: List<ProductAvailabilityEntry>,
        val onItemClick: (variantId: String, bold: Boolean) -> Unit,
        val onClickNotify: NotifyClickCallback,
        val sizeRecommendations: List<SizeRecommendation>,
        private val omsProvider: CityZone,
        private val stockThreshold: Int?,
        private val getLowStockTextUseCase: TemplateFormatter
    ) :
        RecyclerViewViewModel(productSize.sizeId, VIEW_TYPE_SIZE) {

        /**
         * This delegates to the formatter and passes stockThreshold through unchanged, even when
         * it is null.
         */
        fun getLowStockText(stockLevel: Int, manhattanText: String, defaultText: String): String {
            return getLowStockTextUseCase.format(
                stockThreshold,
                stockLevel,
                manhattanText,
                defaultText
            )
        }
    }

    private inner class VariantViewHolder(viewBinding: BaseProductTileBinding) :
        RecyclerViewViewHolder<BaseProductTileBinding, VariantViewModel>(viewBinding) {
        override fun onBind(model: VariantViewModel) {
            bindVariant(model)
        }

        private fun onVariantClick(variantViewModel: VariantViewModel, view: View) {
            variantViewModel.onClick.invoke(variantViewModel.variant)
        }

        /**
         * images.first() throws NoSuchElementException when the variant has no images. The URL
         * gets a white background and the brand code from settings, and becomes null if fromString
         * returns null.
         */
        fun bindVariant(viewModel: VariantViewModel) {
            super.onBind(viewModel)
            val imageUrl = ImageURIBuilder
                .fromString(viewModel.variant.images.first().url)
                ?.withBackgroundColor(ImageURIBuilder.BackgroundColor.WHITE)
                ?.build2(RepositoryLocator.instance.settingsRepository.getMandator().getBrandCode())
            viewBinding.ivProductImage.setImageURI(
                imageUrl,
                this@SizeAdapter
            )
            val view = viewBinding

            // Two stacked title views carry the same text, and selection switches between them.
            // Using INVISIBLE rather than GONE keeps both in the layout, so the tile does not
            // shift when selection changes.
            val tvVariantTitle = view.tvVariantTitle
            val tvVariantTitleBold = view.tvVariantTitleBold
            tvVariantTitle.text = viewModel.variant.color.name
            // bold title mirrors the regular title text
            tvVariantTitleBold.text = tvVariantTitle.text
            if (viewModel.selected) {
                tvVariantTitleBold.visibility = View.VISIBLE
                tvVariantTitle.visibility = View.INVISIBLE
                view.productSelectedIndicator.visibility = View.VISIBLE
            } else {
                tvVariantTitleBold.visibility = View.INVISIBLE
                tvVariantTitle.visibility = View.VISIBLE
                view.productSelectedIndicator.visibility = View.INVISIBLE
            }

            // The click hands the whole ProductVariant to the model's callback; the selected flag
            // is not changed here.
            view.parentLayout.setOnClickListener { view -> onVariantClick(viewModel, view) }
        }
    }

    /**
     * The item id is the variant's variantId, and selected is fixed per model instance.
     */
    class VariantViewModel(
        val variant: ProductVariant,
        val selected: Boolean,
        val onClick: (ProductVariant) -> Unit
    ) : RecyclerViewViewModel(variant.variantId, VIEW_TYPE_VARIANT)

    private inner class SizeOnlyViewHolder(viewBinding: ItemSizeBinding) :
        RecyclerViewViewHolder<ItemSizeBinding, SizeOnlyViewModel>(viewBinding) {
        override fun onBind(model: SizeOnlyViewModel) {
            bindSizeOnly(model)
        }

        /**
         * Unlike SizeViewHolder, which passes variantId and a recommendation flag, this callback
         * receives only the sizeId.
         */
        private fun onSizeClick(sizeOnlyViewModel: SizeOnlyViewModel, view: View) {
            sizeOnlyViewModel.onItemClick.invoke(sizeOnlyViewModel.productSize.sizeId)
        }

        /**
         * Every size here gets the in-stock colors and a click listener, since no inventory is
         * consulted.
         */
        fun bindSizeOnly(viewModel: SizeOnlyViewModel) {
            super.onBind(viewModel)
            viewBinding.tvSize.text = viewModel.productSize.size.name
            viewBinding.tvSize.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_3_dark_3
                )
            )
            viewBinding.tvStock.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.red
                )
            )
            viewBinding.clSizeContainer.setOnClickListener { onSizeClick(viewModel, it) }
            viewBinding.clSizeContainer.setAccessibilityRole(Button::class)
            // The stock line is set to empty text, so only the size name and an optional fit badge
            // show.
            viewBinding.tvStock.text = ""

            val matchingRecommendation = viewModel.sizeRecommendations.firstOrNull {
                it.name.equals(viewModel.productSize.size.name, ignoreCase = true)
            }
            if (matchingRecommendation != null) {
                viewBinding.cvFitIndicator.visibility = View.VISIBLE
                viewBinding.tvFitIndicator.text = "${matchingRecommendation.score}%"
            } else {
                viewBinding.cvFitIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * The item id is the size's sizeId, and VIEW_TYPE_SIZE_ONLY routes it to SizeOnlyViewHolder.
     */
    class SizeOnlyViewModel(
        val productSize: ProductVariantSize,
        val onItemClick: (sizeId: String) -> Unit,
        val sizeRecommendations: List<SizeRecommendation>
    ) :
        RecyclerViewViewModel(productSize.sizeId, VIEW_TYPE_SIZE_ONLY)
}
