/*
 * Shows a size-picker dialog for one product variant and reports every outcome back to the caller
 * as a fragment result under the "sizeResultListener" key. The caller builds it through
 * Factory.newInstance, which packs product data into arguments; onCreate unpacks them into the
 * dialog-scoped view model, and setupContent fills the header and starts observing the delivery
 * estimate and the view model's product state. When that state succeeds, updateRecommendations
 * builds one SizeAdapter row per product and wires each row's callbacks to onSizeSelected or
 * onNotifyRequested. Each exit path posts exactly one result bundle, tagged by its
 * "sizeDialogResultTypeAddToBasket" value, and most then dismiss.
 */
package com.brisadex.brisadex.shop.productdetail.dialogs

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.customer.ProductAvailabilityEntry
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.extensions.setInvisible
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import app.basket.delivery.EstimatedDeliveryDateUseCase
import app.basket.delivery.PathBuilder
import app.basket.delivery.ShippingMethodDeliveryDateSource
import app.basket.delivery.StringNormalizer
import app.product.sizes.SizeAdapter
import itemdecoration.DividerItemDecoration2
import app.format.TemplateFormatter
import app.viewmodel.OneTrustConsentManager
import app.viewmodel.UsercentricsConsentManager.UsercentricsHelper
import app.locator2.RepositoryLocator
import app.tracking.AnalyticsTracker
import di.koin.FactoryStrategyHolder
import app.analytics4.PageType
import product.display.PriceFormatter
import view.helpers.expandTouchArea
import view.helpers.setAccessibilityRole as setRole
import app.sizing.SizeComparator
import app.delivery2.getFallbackMessage

class SizeRecommendationDialog : VariantOptionsDialog() {

    /**
     * Scoped to this dialog through viewModels, so it lives as long as the dialog and carries the
     * argument data that setupContent and the result bundles read later.
     */
    private val viewModel: ProductDetailViewModel2 by viewModels { createViewModelFactory() }

    /**
     * Only used for fit-finder tracking; a missing value is tracked as an empty string.
     */
    private var styleNumber: String? = null

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return ProductDetailViewModel2.Companion.ProductDetailViewModelFactory()
    }

    /**
     * Argument keys read here must match the keys written in Factory.newInstance; any key that is
     * absent simply leaves the matching view-model value untouched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.getSerializable("options") as HashMap<String, Any>?)?.let { options = it }

        // Holds the product id, which is later passed to each size row and to the notify result.
        arguments?.getString("productId")?.let { viewModel.product.value = it }
        // The variant arrives as a JSON string and is parsed back with safeFromJson, so a missing
        // argument gives a null variant rather than a crash.
        val selectedVariant = arguments?.getString("selectedVariant")?.let {
            gsonInstance.safeFromJson(it, ProductVariant::class.java)
        }
        viewModel.productVariant.value = sortSizesByName(selectedVariant)

        arguments?.getString("productStyleNumber")?.let { styleNumber = it }

        arguments?.getString("productTitle")?.let { viewModel.productTitle.value = it }
        arguments?.getCharSequence("productPrice")?.let { viewModel.productPrice.value = it }
        arguments?.getCharSequence("productReferencePrice")?.let {
            viewModel.productReferencePrice.value = it
        }
        // The compare price string is stored in stockState, which setupContent reads to fill
        // tvProductPriceCompare.
        arguments?.getString("productComparePrice")?.let { viewModel.stockState.value = it }
        arguments?.getString("productComparePrice")?.let { viewModel.stockState.value = it }

        arguments?.getString("sizeDialogResultItemListId")?.let {
            viewModel.selectedColor = it
        }
        // -1 marks "no index": when newInstance is given a null index, Bundle.getInt returns the
        // default -1, so selectedSize keeps its view-model default.
        arguments?.getInt("sizeDialogResultItemListIndex", -1)?.let {
            if (it != -1) {
                viewModel.selectedSize = it
            }
        }
    }

    /**
     * Sorts the variant's sizes with SizeComparator keyed on each size's name and writes the
     * sorted list back in place; a null variant, or one with null or empty sizes, is returned
     * unchanged.
     */
    private fun sortSizesByName(productVariant: ProductVariant?): ProductVariant? {
        val sorted = productVariant?.sizes?.sortedWith(SizeComparator { (it as ProductVariantSize).size.name })
        if (!sorted.isNullOrEmpty() && productVariant != null) {
            productVariant.sizes = sorted
        }
        return productVariant
    }

    /**
     * Reads the values onCreate stored, so it must run after onCreate has filled the view model.
     */
    override fun setupContent() {
        viewBinding.apply {

            // Setup basic UI
            tvProductTitle.text = viewModel.productTitle.value
            tvProductPrice.let {
                val productPrice = viewModel.productPrice.value
                it.text = productPrice
                // The spoken description uses PriceFormatter.swapWordOrder on the same price, so
                // screen readers get a reworded version of the visible text; it stays null when
                // there is no price.
                it.contentDescription =
                    productPrice?.let { with(PriceFormatter) { productPrice.swapWordOrder(requireContext()) } }
            }

            val mandator = RepositoryLocator.settingsRepository.getMandator()
            // The primary action label depends only on the mandator's country: the US mandator
            // gets the add-to-basket text, every other country the buy-now text.
            val isUs = mandator.country == Mandator.US.country
            tvPrimaryAction.text = if (isUs) {
                requireContext().getString(R.string.product_detail_button_add_to_basket)
            } else {
                requireContext().getString(R.string.product_detail_button_buy_now)
            }

            val productReferencePriceText = viewModel.productReferencePrice.value
            tvProductPriceReference.let {
                it.text = productReferencePriceText
                // Both secondary price lines collapse entirely when their value is null, so the
                // layout does not keep empty space for them.
                it.setGone(productReferencePriceText == null)
            }

            val compareAtPriceText = viewModel.stockState.value

            tvProductPriceCompare.let {
                it.text = compareAtPriceText
                it.setGone(compareAtPriceText == null)
            }

            // Observers
            (ShippingMethodDeliveryDateSource(
                RepositoryLocator.basketService,
                EstimatedDeliveryDateUseCase(
                    RepositoryLocator.basketService, RepositoryLocator.settingsRepository,
                    FactoryStrategyHolder.getService<PathBuilder>(),
                    FactoryStrategyHolder.getService<StringNormalizer>()
                )
            ).getLiveData() as LiveData<DataResource<Any?>>).loadInBackground().observe(this@SizeRecommendationDialog) {
                // The dialog itself is the lifecycle owner, so delivery updates stop once it is
                // destroyed.
                onEstimatedDeliveryChanged(it)
            }

            tvOverlayTitle.text = context?.getString(R.string.product_detail_size_selection)

            btnOverlayDismiss.expandTouchArea()

            btnOverlayDismiss.setOnClickListener { onDoneClick(it) }

            btnComfortfit.setOnClickListener { onComfortfitClick(it) }

            // Marks the recommendation area as a button for accessibility, since it is a clickable
            // container rather than a real Button.
            recommendationContainer.setRole(Button::class)
            recommendationContainer.setOnClickListener { onRecommendationClick(it) }

            // Size rows are only built from this observer; until the state reaches SUCCESS the
            // list stays empty.
            viewModel.state.observe(this@SizeRecommendationDialog) { onProductResultChanged(it) }
        }
    }

    /**
     * Any non-success resource or missing data leaves the prediction null, which hides tvEdd
     * instead of showing stale text.
     */
    private fun onEstimatedDeliveryChanged(it: DataResource<*>?) {
        val estimatedDeliveryDate = it?.data as EstimatedDeliveryDatePrediction?
        val deliveryDateTemplate: CharSequence? = estimatedDeliveryDate?.let { data ->
            data.getFallbackMessage(requireContext())
        }

        if (deliveryDateTemplate != null) {
            viewBinding.tvEdd.setGone(false)
            viewBinding.tvEdd.text = deliveryDateTemplate
        } else {
            viewBinding.tvEdd.setGone(true)
        }
    }

    private fun onOverlayDismiss() {
        dismiss()
    }

    /**
     * With a variant and openNewPdp set, it posts a hot-reload result carrying the variant id and
     * calls super.dismiss so the overridden dismiss does not post a second, dismiss-type result;
     * every other case goes through the overridden dismiss.
     */
    private fun onDoneClick(view: View) {
        val productVariant = viewModel.productVariant.value
        if (productVariant != null) {
            if (openNewPdp) {
                setFragmentResult(
                    "sizeResultListener",
                    bundleOf(
                        "sizeDialogResultTypeAddToBasket" to "sizeDialogResultActionHotReload",
                        "sizeDialogResultProductId" to productVariant.variantId,
                        "sizeDialogResultItemListId" to viewModel.selectedColor,
                        "sizeDialogResultItemListIndex" to viewModel.selectedSize,
                    )
                )
                super.dismiss()
            } else {
                dismiss()
            }
        } else {
            dismiss()
        }

    }

    /**
     * If isObberaAllowed, it tracks the fit finder, posts an open result and closes without the
     * dismiss result; otherwise it opens the consent UI (OneTrust for the US mandator,
     * Usercentrics elsewhere) and closes through the overridden dismiss, which reports a plain
     * dismiss.
     */
    private fun onComfortfitClick(view: View) {
        val repository = RepositoryLocator.settingsRepository
        if (repository.isObberaAllowed()) {
            AnalyticsTracker.EventTracker.apply {
                trackFitFinder(PageType.PDP, trackingSrc, styleNumber.orEmpty())
            }

            setFragmentResult(
                "sizeResultListener",
                bundleOf(
                    "sizeDialogResultTypeAddToBasket" to "sizeDialogResultActionOpenObbeRa",
                    "sizeDialogResultItemListId" to viewModel.selectedColor,
                    "sizeDialogResultItemListIndex" to viewModel.selectedSize,
                )
            )

            // Allowing state loss lets the dialog close even if the host has already saved its
            // state.
            super.dismissAllowingStateLoss()
        } else {
            val mandator = repository.getMandator()
            if (mandator.country == Mandator.US.country) { // US
                OneTrustConsentManager.obtain().init(requireContext(), requireActivity(), true)
            } else {
                UsercentricsHelper.checkAndShow(requireActivity(), true)
            }
            dismiss()
        }
    }

    /**
     * Same flow as onComfortfitClick, triggered from the recommendation container.
     */
    private fun onRecommendationClick(view: View) {
        val repository = RepositoryLocator.settingsRepository
        if (repository.isObberaAllowed()) {
            AnalyticsTracker.EventTracker.apply {
                trackFitFinder(PageType.PDP, trackingSrc, styleNumber.orEmpty())
            }

            setFragmentResult(
                "sizeResultListener",
                bundleOf(
                    "sizeDialogResultTypeAddToBasket" to "sizeDialogResultActionOpenObbeRa",
                    "sizeDialogResultItemListId" to viewModel.selectedColor,
                    "sizeDialogResultItemListIndex" to viewModel.selectedSize,
                )
            )

            super.dismissAllowingStateLoss()
        } else {
            val mandator = repository.getMandator()
            if (mandator.country == Mandator.US.country) { // US
                OneTrustConsentManager.obtain().init(requireContext(), requireActivity(), true)
            } else {
                UsercentricsHelper.checkAndShow(requireActivity(), true)
            }
            dismiss()
        }

    }

    /**
     * Loading and error states are ignored, and a success with no variant sizes also leaves the
     * list unbuilt.
     */
    private fun onProductResultChanged(productResult: DataResource<ProductDetailViewModel2.ProductDetailState>) {
        if (productResult.status == DataResource.Status.SUCCESS) {
            val productVariant = viewModel.productVariant.value
            val variantSizes = productVariant?.sizes

            variantSizes?.let {
                updateRecommendations(productResult.data, variantSizes)
            }
        }
    }

    /**
     * Called again on every successful state emission, so it rebuilds the adapter each time
     * instead of updating rows.
     */
    private fun updateRecommendations(
        productResultData: ProductDetailViewModel2.ProductDetailState?,
        sizes: List<ProductVariantSize>,
    ) {
        val isFitAvailable = productResultData?.isFitAvailable ?: false
        val sizeRecommendations = productResultData?.sizeRecommendations.orEmpty()

        viewBinding.recommendationContainer.setRole(Button::class)
        viewBinding.overlayView.setOnClickListener { onOverlayDismiss() }

        // With at least one recommendation, the first one is shown and the comfort-fit button is
        // hidden; without any, the recommendation area is hidden and the comfort-fit button
        // appears only when isFitAvailable is true.
        if (productResultData != null && sizeRecommendations.isNotEmpty()) {
            viewBinding.loadingIndicator.isInvisible = true
            viewBinding.btnComfortfit.setInvisible(true)
            viewBinding.recommendationContainer.isVisible = true
            // For a first recommendation named "M" this renders the header text followed by a bold
            // "M"; legacy HTML mode parses the <b> tag.
            viewBinding.tvRecommendationText.text =
                HtmlCompat.fromHtml(
                    "${getString(R.string.size_recommendation_header)} <b>${sizeRecommendations.firstOrNull()?.name}</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            viewBinding.tvRecommendationScore.text = requireContext()
                .getString(
                    R.string.product_detail_size_selection_score,
                    sizeRecommendations.firstOrNull()?.score.toString()
                )
            viewBinding.recommendationFooter.isVisible = true

        } else {
            viewBinding.loadingIndicator.isInvisible = true
            viewBinding.recommendationContainer.isInvisible = true
            viewBinding.btnComfortfit.setInvisible(!isFitAvailable)
            viewBinding.recommendationFooter.isVisible = true
        }

        // Customize recommendation button text
        val repository = RepositoryLocator.settingsRepository
        // The button label follows the same isObberaAllowed check that decides what its click
        // does.
        viewBinding.btnComfortfit.text = getString(
            if (repository.isObberaAllowed()) {
                R.string.size_recommendation_open_analytics_hb
            } else {
                R.string.size_recommendation_open_analytics_b
            }
        )

        // Every product must have a matching variant size, otherwise first() throws
        val sizeViewModels = productResultData?.products?.map { product ->
            val size = sizes.first { it.sizeId == product.productId }
            // A value under this key that is not a list, or list items of other types, are
            // dropped, leaving an empty list.
            val variantSizeNotifications =
                (options["variantOptionSizeNotifications"] as? List<*>)
                    ?.filterIsInstance<ProductAvailabilityEntry>()
                    .orEmpty()

            val variantId = viewModel.product.value

            val templateFormatter =
                FactoryStrategyHolder.getService<TemplateFormatter>()

            // Inside the map productResultData is known to be non-null, so its recommendations,
            // OMS provider and stock threshold can be passed straight to each row.
            SizeAdapter.SizeViewModel(
                variantId,
                size,
                product,
                variantSizeNotifications,
                { sizeId, selected ->
                    onSizeSelected(
                        size,
                        product,
                        sizeId,
                        selected
                    )
                },
                { addItem, sizeId, baseId ->
                    onNotifyRequested(
                        size,
                        product,
                        addItem,
                        sizeId,
                        baseId
                    )
                },
                productResultData.sizeRecommendations,
                productResultData.omsProvider,
                productResultData.stockThreshold,
                templateFormatter
            )
        } ?: emptyList()

        val recyclerAdapter = SizeAdapter()
        recyclerAdapter.viewModels = sizeViewModels
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        viewBinding.rvSizes.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        viewBinding.rvSizes.layoutManager = linearLayoutManager
        viewBinding.rvSizes.adapter = recyclerAdapter

        // A second divider built from the accordion drawable is added only when that drawable
        // resolves.
        ContextCompat.getDrawable(requireContext(), R.drawable.bg_accordion_divider)?.let {
            viewBinding.rvSizes.addItemDecoration(DividerItemDecoration2(it))
            viewBinding.rvSizes.requestLayout()
        }

        // The adapter is brand new, but the list is assigned after construction, so this makes it
        // bind the rows.
        recyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Every plain close reports a dismiss result with the current colour and size, so the caller
     * can restore its list position; paths that already posted their own result call super.dismiss
     * to skip this.
     */
    override fun dismiss() {
        setFragmentResult(
            "sizeResultListener",
            bundleOf(
                "sizeDialogResultTypeAddToBasket" to "sizeDialogResultActionDismiss",
                "sizeDialogResultItemListId" to viewModel.selectedColor,
                "sizeDialogResultItemListIndex" to viewModel.selectedSize,
            )
        )

        super.dismiss()
    }

    /**
     * Null product or category ids are sent as empty strings so the receiver always finds a String
     * under those keys.
     */
    private fun onNotifyRequested(
        size: ProductVariantSize,
        product: Product,
        addItem: Boolean,
        sizeId: String,
        baseId: String,
    ) {
        val productId = viewModel.product.value

        val primaryCategoryId = product.primaryCategoryId

        setFragmentResult(
            "sizeResultListener",
            bundleOf(
                "sizeDialogResultTypeAddToBasket" to "sizeDialogResultActionAddToNotify",
                "sizeDialogResultAddItem" to addItem,
                "sizeDialogResultSizeId" to sizeId,
                "sizeDialogResultBaseId" to baseId,
                "sizeDialogResultSizeLabel" to size.size.name,
                "sizeDialogResultProductId" to (productId ?: ""),
                "sizeDialogResultPrimaryCategoryId" to (primaryCategoryId ?: ""),
                "sizeDialogResultItemListId" to viewModel.selectedColor,
                "sizeDialogResultItemListIndex" to viewModel.selectedSize,
            )
        )

        super.dismiss()
    }

    /**
     * Size and product are sent as JSON strings, since bundleOf cannot hold these objects
     * directly; a missing or non-string category id in options becomes "".
     */
    private fun onSizeSelected(
        size: ProductVariantSize,
        product: Product,
        variantId: String,
        selected: Boolean,
    ) {
        val primaryCategoryId = options["variantPrimaryCategoryId"] as? String

        val sizeData = gsonInstance.toJson(size)
        val productData = gsonInstance.toJson(product)
        setFragmentResult(
            "sizeResultListener",
            bundleOf(
                "sizeDialogResultTypeAddToBasket" to "sizeDialogResultActionAddToBasket",
                "sizeDialogResultSizeId" to size.sizeId,
                "sizeDialogResultTrackingSrc" to trackingSrc,
                "sizeDialogResultSize" to sizeData,
                "sizeDialogResultSizeProduct" to productData,
                "sizeDialogResultPrimaryCategoryId" to (primaryCategoryId ?: ""),
                "sizeDialogResultIsSizeRecommendation" to selected,
                "sizeDialogResultItemListId" to viewModel.selectedColor,
                "sizeDialogResultItemListIndex" to viewModel.selectedSize,
            )
        )

        super.dismiss()
    }

    /**
     * Writes the argument keys that onCreate reads; the variant is serialized to JSON and the
     * options map is stored as a Serializable.
     */
    companion object Factory {
        @Suppress("LongParameterList")
        fun newInstance(
            options: HashMap<String, Any>,
            productId: String,
            selectedVariant: ProductVariant,
            styleNumber: String?,
            productTitle: String,
            productPrice: CharSequence,
            productReferencePrice: CharSequence?,
            productComparePrice: String?,
            sizeDialogResultItemListId: String?,
            sizeDialogResultItemListIndex: Int?,
            onBeforeShow: (() -> Unit)? = null,
        ): SizeRecommendationDialog {
            val fragment = SizeRecommendationDialog()
            fragment.arguments = bundleOf(
                "options" to options,
                "productId" to productId,
                "selectedVariant" to gsonInstance.toJson(selectedVariant),
                "productStyleNumber" to styleNumber,
                "productTitle" to productTitle,
                "productPrice" to productPrice,
                "productReferencePrice" to productReferencePrice,
                "productComparePrice" to productComparePrice,
                "sizeDialogResultItemListId" to sizeDialogResultItemListId,
                "sizeDialogResultItemListIndex" to sizeDialogResultItemListIndex,
            )
            // Runs synchronously while building the instance, before the caller shows the dialog.
            onBeforeShow?.invoke()
            return fragment
        }
    }
}
