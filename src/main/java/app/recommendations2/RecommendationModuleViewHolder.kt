/*
 * Binds a RecommendationModuleViewModel to an ArrowListBinding row that holds a nested list of
 * recommended products, and reports product impressions through an ImpressionScrollListener.
 * onBind casts the model and hands it to bindViewModel. bindViewModel builds a new
 * ProductListAdapter of RecommendedProductViewModel items, then sets the header, background,
 * height and visibility. Attaching and detaching register and unregister the scroll listener and
 * set or clear the model's onAttachedCallback. As a result, runAttachedCallback dispatches the
 * visible items only while the row is attached. Clicks on products and images are forwarded to the
 * callbacks held by the model.
 */
package app.recommendations2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.analytics4.PageType
import app.basket.ProductListAdapter
import app.basket.ProductListAdapter.RecommendedProductViewModel
import app.locator2.RepositoryLocator
import app.scroll.ImpressionScrollListener
import app.teaser.setRecyclerView
import app.tracking.productBundle
import app.ui.binding.ArrowListBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class RecommendationModuleViewHolder constructor(viewBinding: ArrowListBinding) :
    RecyclerViewViewHolder<ArrowListBinding, RecyclerViewViewModel>(viewBinding) {

    /**
     * Captured once at construction, before any bind changes it. A non-highlighted bind can then
     * restore it on a holder that an earlier highlighted bind reused.
     */
    private val defaultBackground = viewBinding.root.background


    /**
     * The scroll listener registered on the nested product list. The anonymous host tells it which
     * items count and how to name and bundle them.
     */
    private val productsAdapter: ImpressionScrollListener =
        ImpressionScrollListener(object : ImpressionScrollListener.ListHost {
            // Only RecommendedProductViewModel items are tracked or treated as visible, so any
            // other item type in the list is ignored.
            override fun shouldTrack(viewModel: RecyclerViewViewModel): Boolean {
                return viewModel is ProductListAdapter.RecommendedProductViewModel
            }

            override fun getPageType(): PageType {
                return PageType.PLP
            }

            override fun isVisibleForTracking(viewModel: RecyclerViewViewModel): Boolean {
                return viewModel is ProductListAdapter.RecommendedProductViewModel
            }

            // The list name and the category name both come from the bound model's
            // trackingItemListId. If no model is bound, they fall back to an empty string.
            override fun getListName(): String {
                return (viewModel as RecommendationModuleViewModel?)?.trackingItemListId ?: ""
            }

            override fun getCategoryName(): String {
                return (viewModel as RecommendationModuleViewModel?)?.trackingItemListId ?: ""
            }

            // A product's bundle is built with its position in the list. Any other item type
            // yields null.
            override fun buildBundle(productViewModel: RecyclerViewViewModel, position: Int): Bundle? {
                return if (productViewModel is RecommendedProductViewModel) {
                    productViewModel.recommendation.product.productBundle(position)
                } else {
                    null
                }
            }
        })



    /**
     * The unchecked cast throws ClassCastException if any other model reaches this holder.
     */
    override fun onBind(model: RecyclerViewViewModel) {
        bindViewModel(model as RecommendationModuleViewModel)
    }

    /**
     * The listener is removed before it is added, so repeated attach calls never register it
     * twice. The callback is installed on whichever model is bound at that moment.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        (viewBinding as ArrowListBinding).rvRecommendedProducts.removeOnScrollListener(productsAdapter)
        (viewBinding as ArrowListBinding).rvRecommendedProducts.addOnScrollListener(productsAdapter)
        (viewModel as RecommendationModuleViewModel?)?.onAttachedCallback = {
            attachRecyclerView(this)
        }
    }

    /**
     * The callback is cleared so that the model can no longer trigger visible-item dispatch for a
     * detached row.
     */
    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        (viewBinding as ArrowListBinding).rvRecommendedProducts.removeOnScrollListener(productsAdapter)
        (viewModel as RecommendationModuleViewModel?)?.onAttachedCallback = null
    }

    fun bindViewModel(viewModel: RecommendationModuleViewModel) {
        super.onBind(viewModel)

        // A new adapter is created on every bind, so the nested list is replaced rather than
        // diffed against the previous one.
        val adapter = ProductListAdapter()
        adapter.viewModels = createItemViewModels(viewModel)

        (viewBinding as ArrowListBinding).root.elevation = 0f
        (viewBinding as ArrowListBinding).headerText.text = viewModel.moduleHeaderText
        (viewBinding as ArrowListBinding).rvRecommendedProducts.adapter = adapter
        (viewBinding as ArrowListBinding).progressIndicator.setRecyclerView((viewBinding as ArrowListBinding).rvRecommendedProducts)

        // A highlighted model gets the card drawable. Otherwise the captured default is restored,
        // so a recycled holder never keeps a stale highlight.
        if (viewModel.isHighlighted) {
            // highlighted card background
            (viewBinding as ArrowListBinding).root.background = context.getDrawable(2131100832)
        } else {
            (viewBinding as ArrowListBinding).root.background = defaultBackground
        }
        // Runs last, after the content is set.
        showContainer()
    }

    private fun createItemViewModels(
        viewModel: RecommendationModuleViewModel
    ): List<RecommendedProductViewModel> {
        // Creates one item per recommendation. index is that recommendation's position and is
        // passed to the click and variant callbacks. openNewPdp captures the login state at bind
        // time, but onClick checks it again at click time.
        return viewModel.recommendations.mapIndexed { index, item ->
            RecommendedProductViewModel(
                moduleType = viewModel.moduleType,
                recommendation = item,
                trackingCategory = viewModel.trackingItemListId,
                trackingName = viewModel.trackingItemListId,
                pageCategory = PageType.PLP,
                openNewPdp = RepositoryLocator.customerRepository.isLoggedIn,
                onClick = { productId, variantId, options ->
                    // Members-only variants are not opened for logged-out users.
                    if (variantId?.membersOnly == true && !RepositoryLocator.customerRepository.isLoggedIn) {
                        // A members-only variant clicked while logged out is not forwarded to
                        // onProductClick. Instead, the "variantOptionTracking" entry is passed on,
                        // and it becomes null if it is missing or not a String.
                        viewModel.onVariantTracking?.invoke(options?.get("variantOptionTracking") as? String)
                    } else {
                        viewModel.onProductClick?.invoke(
                            (item.product),
                            productId,
                            variantId,
                            index,
                        )
                    }
                },
                onClickImage = { variantId ->
                    variantId?.variantId?.let {
                        // Fires only when both the variant and its variantId are non-null, and the
                        // second argument is always null.
                        viewModel.onVariantSelected?.invoke(
                            (it),
                            null,
                            index,
                        )
                    }
                },
                images = viewModel.variantList,
                backgroundColorRes = null
            )
        }
    }

    /**
     * Reads from the holder it is given. onViewAttachedToWindow passes this holder.
     */
    private fun attachRecyclerView(holder: RecommendationModuleViewHolder) {
        val rc = (holder.viewBinding as ArrowListBinding).rvRecommendedProducts
        holder.productsAdapter.dispatchVisibleItems(rc)
    }

    private fun showContainer() {
        val mParams = (viewBinding as ArrowListBinding).root.layoutParams
        // The params are assigned back, and assigning layoutParams makes the view lay out again
        // with WRAP_CONTENT height.
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        (viewBinding as ArrowListBinding).root.layoutParams = mParams
        (viewBinding as ArrowListBinding).root.visibility = View.VISIBLE
    }
}
