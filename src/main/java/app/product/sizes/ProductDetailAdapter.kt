/*
 * Renders a product detail page as a RecyclerView list made of six kinds of rows: a product info
 * card with price, flags and wishlist, expandable accordions, delivery and returns info, a
 * recommendation carousel, store-finder buttons and an estimated delivery date. onCreateViewHolder
 * picks the holder from the view-type number, and each holder's onBind casts the incoming
 * RecyclerViewViewModel to its matching model class and rebuilds its views from it. Several
 * holders observe LiveData from ProductDetailViewModel, using the view's context as the
 * LifecycleOwner, and read settings through RepositoryLocator. Some state lives between calls:
 * ProductInfoViewModel.inWishlist, the holder's price-tag observer fields and the carousel's
 * attachCallback.
 */
package app.product.sizes

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.analytics4.PageType
import app.basket.ProductListAdapter
import app.delivery2.formatDayOfMonth
import app.delivery2.formatDeliveryMessage
import app.delivery2.formatMonthFull
import app.delivery2.formatMonthShort
import app.delivery2.formatWeekday
import app.locator2.RepositoryLocator
import app.scroll.ImpressionScrollListener
import app.teaser.setRecyclerView
import app.tracking.productBundle
import app.tracking.AnalyticsTracker
import app.ui.binding.AccordionSizeBinding
import app.ui.binding.ActionCardBaseBinding
import app.ui.binding.ArrowListBinding
import app.ui.binding.DeliveryInfoBinding
import app.ui.binding.EddRangeBinding
import app.ui.binding.EddSingleDateBinding
import app.ui.binding.ExpandableBindingBase
import app.ui.binding.LinearLayoutBindingImpl
import app.ui.binding.MaterialButtonsBinding
import app.ui.binding.TextBinding2
import app.ui.binding.ViewCareInstructionBinding
import app.ui.binding.ViewProductDetailAccordionTextBinding
import app.ui.binding.ViewProductDetailEddBinding
import app.ui.util.formatMonthDay
import app.ui.util.getTranslation
import app.ui.util.UrlClickMovementMethod
import browser.CustomTabLauncher
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productdetail.AddToBasketResultDialog
import com.brisadex.brisadex.shop.productdetail.viewmodel.ProductDetailViewModel
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.config.Translation
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import product.display.CareLabelResources
import product.display.FlexTagScreen
import product.display.PriceFormatter.formatComparePerUnit
import product.display.PriceFormatter.swapWordOrder
import product.display.ProductFlags
import view.helpers.loadImage
import view.helpers.setAccessibilityFocusable
import view.helpers.setAccessibilityHidden
import view.helpers.setOnPopulateAccessibilityListener
import java.util.Locale

/**
 * Each view model class nested below passes a view-type number as the second argument of
 * RecyclerViewViewModel, and that number must match one of the branches in onCreateViewHolder. A
 * mismatch either throws there or fails with a ClassCastException in the holder's onBind.
 */
class ProductDetailAdapter : RecyclerViewAdapter() {


    /**
     * Creates the view holder for the view type [i].
     *
     * @param parent the parent view group
     * @param i the view type
     * @return the view holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerViewViewHolder<*, *> {
        // One inflater, built from the parent's context, serves every branch; each inflate passes
        // attachToParent = false because the RecyclerView attaches the item view itself.
        val inflater = LayoutInflater.from(parent.context)

        // The number here is the view type that the list model reports; 0 to 5 map to
        // ProductInfoViewModel, AccordionViewModel, TranslationsViewModel,
        // RecommendedProductsViewModel, StoreFinderViewModel and EddViewModel.
        return when (i) {
            0 ->
                ProductInfoViewHolder(
                    DataBindingUtil.inflate<ActionCardBaseBinding>(
                        inflater,
                        R.layout.view_product_detail_info_item,
                        parent,
                        false
                    )
                )
            1 ->
                AccordionViewHolder(
                    DataBindingUtil.inflate<ExpandableBindingBase>(
                        inflater,
                        R.layout.view_product_detail_bottom_sheet,
                        parent,
                        false
                    )
                )
            2 ->
                DeliveryInfoViewHolder(
                    DataBindingUtil.inflate<DeliveryInfoBinding>(
                        inflater,
                        R.layout.delivery_info,
                        parent,
                        false
                    )
                )

            3 ->
                RecommendedProductsViewHolder(
                    DataBindingUtil.inflate<ArrowListBinding>(
                        inflater,
                        R.layout.view_product_detail_recommended_products,
                        parent,
                        false
                    )
                )

            4 ->
                StoreFinderViewHolder(
                    DataBindingUtil.inflate<MaterialButtonsBinding>(
                        inflater,
                        R.layout.view_product_detail_find_and_contact,
                        parent,
                        false
                    )
                )

            5 ->
                EddViewHolder(
                    DataBindingUtil.inflate<ViewProductDetailEddBinding>(
                        inflater,
                        R.layout.view_product_detail_edd,
                        parent,
                        false
                    )
                )
            else -> throw IllegalArgumentException("Unknown view type is not allowed")
        }

    }

    /**
     * Shows the estimated delivery date (EDD) either as one exact day or as a start/end range,
     * inflated fresh into eddContainer on each bind.
     */
    private inner class EddViewHolder(viewBinding: ViewProductDetailEddBinding) :
        RecyclerViewViewHolder<ViewProductDetailEddBinding, RecyclerViewViewModel>(viewBinding) {

        private val binding: ViewProductDetailEddBinding
            get() = viewBinding

        /**
         * Binds the given [viewModel], which is expected to be an [EddViewModel].
         *
         * @param viewModel source [RecyclerViewViewModel] that came from the [RecyclerViewAdapter]
         * @see bindEdd
         */
        override fun onBind(viewModel: RecyclerViewViewModel) {
            bindEdd(viewModel as EddViewModel)
        }

        /**
         * Shows the estimated delivery date of the given [viewModel].
         */
        fun bindEdd(viewModel: EddViewModel) {
            // Calls the base onBind so that the holder's viewModel and context refer to this model
            // before anything reads them.
            super.onBind(viewModel)
            // Clears the date views from the previous bind; without this a recycled holder would
            // stack one date layout per bind.
            binding.eddContainer.removeAllViews()

            // The accessibility listener is set before any of the early returns, so the scroll-up
            // callback is in place even when the EDD block is hidden.
            binding.eddHeadline.setOnPopulateAccessibilityListener {
                // scroll up when accessibility populates the headline
                viewModel.scrollUp()
            }

            // early return on null or undisplayable prediction
            if (viewModel.prediction == null) {
                binding.llEdd.visibility = View.GONE
                return
            }

            // A second gate: even with a prediction, the block stays hidden unless the settings
            // repository has EDD enabled.
            if (!RepositoryLocator.settingsRepository.isEddEnabled()) {
                binding.llEdd.visibility = View.GONE
                return
            }

            // show EDD
            binding.llEdd.visibility = View.VISIBLE

            // The headline is filled before the date check below, so it is only shown if both
            // dates then turn out to be present.
            binding.eddHeadline.text = formatDeliveryMessage(context, "")

            // prediction is read without null checks here because the check above has already
            // returned on null.
            val earliestDeliveryDate = viewModel.prediction.earliest
            val latestDeliveryDate = viewModel.prediction.latest
            val mandator = RepositoryLocator.settingsRepository.getMandator()

            // hide missing dates
            if (earliestDeliveryDate == null || latestDeliveryDate == null) {
                binding.llEdd.visibility = View.GONE
                return
            }

            when {
                // a single delivery day
                earliestDeliveryDate == latestDeliveryDate -> {
                    val eddBinding =
                        DataBindingUtil.inflate<EddSingleDateBinding>(
                            LayoutInflater.from(context),
                            R.layout.view_product_detail_edd_info_exact,
                            binding.eddContainer,
                            true
                        )
                    eddBinding.weekday.text =
                        earliestDeliveryDate.formatWeekday()
                    eddBinding.dayOfMonth.text =
                        earliestDeliveryDate.formatDayOfMonth()
                    eddBinding.monthName.text =
                        earliestDeliveryDate.formatMonthFull()
                    // Screen readers get one locale-aware month/day string for the whole row
                    // instead of reading the weekday, day and month views separately.
                    eddBinding.root.contentDescription =
                        earliestDeliveryDate.formatMonthDay(mandator.locale)
                }
                earliestDeliveryDate != latestDeliveryDate -> {
                    val eddBinding =
                        DataBindingUtil.inflate<EddRangeBinding>(
                            LayoutInflater.from(context),
                            R.layout.view_product_detail_edd_info_timeframe,
                            binding.eddContainer,
                            true
                        )

                    eddBinding.startDay.text =
                        earliestDeliveryDate.formatDayOfMonth()
                    eddBinding.startWeekday.text =
                        earliestDeliveryDate.formatWeekday()
                    eddBinding.startMonth.text =
                        earliestDeliveryDate.formatMonthShort()

                    eddBinding.endDay.text =
                        latestDeliveryDate.formatDayOfMonth()
                    eddBinding.endWeekday.text =
                        latestDeliveryDate.formatWeekday()
                    eddBinding.endMonth.text =
                        latestDeliveryDate.formatMonthShort()

                    // The range description joins both dates with the localized "and" string,
                    // giving "<earliest> <and> <latest>" with single spaces, each date formatted
                    // in the mandator's locale.
                    eddBinding.root.contentDescription =
                        earliestDeliveryDate.formatMonthDay(mandator.locale) + " " + context.getString(
                            R.string.edd_range_description_and
                        ) + " " + latestDeliveryDate.formatMonthDay(mandator.locale)
                }
            }
        }
    }

    /**
     * Hosts the horizontal recommendation carousel and reports product impressions to analytics as
     * items scroll into view.
     */
    private inner class RecommendedProductsViewHolder(viewBinding: ArrowListBinding) :
        RecyclerViewViewHolder<ArrowListBinding, RecyclerViewViewModel>(viewBinding) {

        private val binding: ArrowListBinding
            get() = viewBinding

        /**
         * The tracker's host callbacks read the holder's current viewModel at call time, so before
         * the first bind (viewModel null) the category and list names come back as empty strings.
         */
        private val tracker =
            ImpressionScrollListener(object : ImpressionScrollListener.ListHost {

                override fun getPageType(): PageType {
                    return PageType.PDP
                }

                override fun getCategoryName(): String {
                    return (viewModel as RecommendedProductsViewModel?)?.trackingItemListId ?: ""
                }

                override fun getListName(): String {
                    return (viewModel as RecommendedProductsViewModel?)?.trackingItemListId ?: ""
                }

                // Only RecommendedProductViewModel items count for visibility and tracking; every
                // other row type in the inner adapter is ignored.
                override fun isVisibleForTracking(viewModel: RecyclerViewViewModel): Boolean {
                    return viewModel is ProductListAdapter.RecommendedProductViewModel
                }

                override fun shouldTrack(viewModel: RecyclerViewViewModel): Boolean {
                    return viewModel is ProductListAdapter.RecommendedProductViewModel
                }

                override fun buildBundle(
                    productViewModel: RecyclerViewViewModel,
                    position: Int
                ): Bundle? {
                    // Each impression bundle is built from the recommended product and its adapter
                    // position; for any other model type, null is returned.
                    return if (productViewModel is ProductListAdapter.RecommendedProductViewModel) {
                        productViewModel.recommendation.product.productBundle(position)
                    } else {
                        null
                    }
                }
            })

        override fun onBind(viewModel: RecyclerViewViewModel) {
            bindCarousel(viewModel as RecommendedProductsViewModel)
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            // Removing before adding keeps exactly one registration of the tracker, even when the
            // view is attached several times without a detach in between.
            binding.rvRecommendedProducts.removeOnScrollListener(tracker)
            binding.rvRecommendedProducts.addOnScrollListener(tracker)
            (viewModel as RecommendedProductsViewModel?)?.also { vm ->
                vm.attachCallback = {
                    bindTracker(this)
                }
            }
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            binding.rvRecommendedProducts.removeOnScrollListener(tracker)
            (viewModel as RecommendedProductsViewModel?)?.also { vm ->
                vm.attachCallback = null
            }
        }

        fun bindCarousel(viewModel: RecommendedProductsViewModel) {
            super.onBind(viewModel)
            // The holder is marked non-recyclable, so the RecyclerView does not hand this
            // carousel's view to another position.
            setIsRecyclable(false)
            binding.headerText.setText(viewModel.moduleHeaderText)
            binding.rvRecommendedProducts.adapter = viewModel.recommendedProductsAdapter
            binding.progressIndicator.setRecyclerView(binding.rvRecommendedProducts)
            // Elevation is given in dp and converted to pixels with the system display metrics;
            // for example 4 dp at density 2.0 becomes 8 px.
            viewModel.elevation?.also { elevation ->
                binding.root.elevation = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, elevation,
                    Resources.getSystem().displayMetrics
                )
            }
            // backgroundColor is a color resource id resolved through ContextCompat, not a packed
            // ARGB value.
            viewModel.backgroundColor?.also { backgroundColor ->
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        backgroundColor
                    )
                )
            }
            // A dynamic header, when given, overrides moduleHeaderText as values arrive; the
            // observer is tied to the view's context, which must be a LifecycleOwner.
            viewModel.headerLiveData?.also { liveData ->
                liveData.observe(binding.root.context as LifecycleOwner) { headerText ->
                    setCarouselTitle(this, headerText)
                }
            }
            // Visibility is decided from the inner adapter's current item list at bind time.
            updateVisibility(viewModel)
        }

        /**
         * Asks the tracker to send out impressions for the items that are already on screen,
         * without waiting for a scroll.
         */
        private fun bindTracker(viewHolder: RecommendedProductsViewHolder) {
            viewHolder.tracker.dispatchVisibleItems(viewHolder.binding.rvRecommendedProducts)
        }

        private fun setCarouselTitle(
            recommendedProductsViewHolder: RecommendedProductsViewHolder,
            headerText: String?
        ) {
            // Null or empty header values are ignored, so the static moduleHeaderText set during
            // bind stays in place.
            if (!headerText.isNullOrEmpty()) {
                recommendedProductsViewHolder.binding.headerText.text = headerText
            }
        }

        /**
         * An empty carousel gets both height 0 and GONE, so it leaves no gap in the list; a
         * non-empty one goes back to WRAP_CONTENT and VISIBLE, which undoes an earlier collapse on
         * rebind.
         */
        private fun updateVisibility(viewModel: RecommendedProductsViewModel) {
            val params = binding.root.layoutParams
            if (viewModel.recommendedProductsAdapter.viewModels.isEmpty()) {
                params.height = 0
                binding.root.layoutParams = params
                binding.root.visibility = View.GONE
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.root.layoutParams = params
                binding.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The top product card: name, sale, reference and compare prices, price flags, variant count,
     * color swatch and wishlist button, mostly driven by LiveData on ProductDetailViewModel.
     */
    private inner class ProductInfoViewHolder(viewBinding: ActionCardBaseBinding) :
        RecyclerViewViewHolder<ActionCardBaseBinding, RecyclerViewViewModel>(viewBinding) {

        val binding: ActionCardBaseBinding
            get() = viewBinding

        /**
         * These two fields remember the price-tag observer and the LiveData it is registered on,
         * so that bindProductResource can remove it before registering a new one.
         */
        var priceTagObserver: Observer<ProductVariant?>? = null
        var priceTagSource: LiveData<ProductVariant?>? = null

        /**
         * Binds the given [viewModel], which is expected to be a [ProductInfoViewModel].
         *
         * @param viewModel source [RecyclerViewViewModel] that came from the [RecyclerViewAdapter]
         * @see bindProductInfo
         */
        override fun onBind(viewModel: RecyclerViewViewModel) {
            bindProductInfo(viewModel as ProductInfoViewModel)
        }

        /*** Lambda function references start ***/
        private fun invokeOnClick(viewModel: ProductInfoViewModel, view: View?) {
            viewModel.onClick()
        }

        private fun invokeVariantClick(viewModel: ProductInfoViewModel, view: View) {
            viewModel.onClick()
        } /*** Lambda function references end ***/

        /**
         * Toggling is passed to ProductDetailViewModel with the product and category ids; the
         * resulting state reaches the card through wishlistStatus, wishlistIcon and wishlistLabel.
         */
        private fun onWishlistClick(viewModel: ProductInfoViewModel, holder: ProductInfoViewHolder, view: View){
            viewModel.pdpViewModel.toggleWishlist(
                holder.context,
                viewModel.productId,
                viewModel.categoryId
            )
        }

        /**
         * Sets the product title and the product price onto the views in [binding] according to given [viewModel].
         */
        fun bindProductInfo(viewModel: ProductInfoViewModel) {
            // The base bind must run first because the observers below use the holder's context as
            // their LifecycleOwner.
            super.onBind(viewModel)

            // handle accessibility
            binding.productName.setAccessibilityFocusable(true)
            binding.productPriceTitle.setAccessibilityFocusable(true)
            binding.productPriceReference.setAccessibilityFocusable(true)

            binding.ivColorSwatch.setOnClickListener { view ->
                invokeOnClick(viewModel, view)
            }

            // Each emission of the product resource updates the variant count and re-registers the
            // price-tag observer; see bindProductResource.
            loadInBackground(viewModel.pdpViewModel.productResource).observe(

                binding.root.context as LifecycleOwner
            ) { productResource ->
                bindProductResource(
                    viewModel,
                    this,
                    productResource
                )
            }

            binding.variantCount.setOnClickListener{it -> invokeVariantClick(viewModel, it)}

            // Selecting a different variant reloads the swatch image and its description.
            viewModel.pdpViewModel.selectedVariant.observe(
                binding.productCard.context as LifecycleOwner
            ) { variant -> bindColorSwatch(this, variant) }

            viewModel.pdpViewModel.wishlistIcon.observe(
                context as LifecycleOwner
            ) { image -> setProductImage(this, image) }

            viewModel.pdpViewModel.wishlistLabel.observe(context as LifecycleOwner
            ) { label -> setImageDescription(this, label) }

            viewModel.pdpViewModel.wishlistStatus.observe(context as LifecycleOwner
            ) { resource -> handleWishlistState(viewModel, this, resource)}


            binding.wishlistButton.setOnClickListener { v ->
                onWishlistClick(viewModel, this, v)
            }


            // Every layout pass of the card reports its current height to the model's peek-height
            // callback.
            binding.productCard.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

                onLayoutChanged(viewModel, this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)

            }

            viewModel.pdpViewModel.productTitle.observe(
                binding.productCard.context as LifecycleOwner
            ) { productTitle -> setProductName(this, productTitle) }

            viewModel.pdpViewModel.variantSummary.observe(
                binding.productCard.context as LifecycleOwner
            ) { priceFormatted -> setSalePrice(this, priceFormatted) }

            // set product price label
            binding.priceLabel.setText(
                if (RepositoryLocator.settingsRepository.getMandator().country == Mandator.US.country) {
                    context.getString(
                        R.string.product_tile_price_label_msrp
                    )
                } else {
                    context.getString(
                        R.string.product_tile_price_label
                    )
                }
            )

            // The per-unit comparison price is hidden when the product has none (null).
            val compare = viewModel.product.formatComparePerUnit(false)
            binding.productPriceCompare.setText(compare)
            binding.productPriceCompare.setGone(compare == null)

            viewModel.pdpViewModel.variantDescription.observe(
                binding.productCard.context as LifecycleOwner
            ) { priceFormatted -> setReferencePrice(this, priceFormatted) }
        }
    }

    /**
     * Only the card's height is used; the listener coordinates are accepted to match the
     * layout-change listener but ignored. scrollToTop is always true here.
     */
    private fun onLayoutChanged(viewModel: ProductInfoViewModel, holder: ProductInfoViewHolder, view: View, left:Int, top:Int, right: Int, bottom:Int, oldLeft: Int, oldTop:Int, oldRight:Int, oldBottom:Int) {

            viewModel.adjustPeekHeight(holder.binding.productCard.height,true)


    }

    private fun setProductName(productInfoViewHolder: ProductInfoViewHolder, productTitle: String?){
        productInfoViewHolder.binding.productName.text = productTitle

    }

    private fun setSalePrice(productInfoViewHolder: ProductInfoViewHolder, priceFormatted: CharSequence?){

        productInfoViewHolder.binding.salePrice.text = priceFormatted
        productInfoViewHolder.binding.salePrice.contentDescription =
            priceFormatted!!.swapWordOrder(productInfoViewHolder.context)
    }

    /**
     * A null reference price hides the view, and a non-null one shows it again.
     */
    private fun setReferencePrice(productInfoViewHolder: ProductInfoViewHolder, priceFormatted: CharSequence?){
        productInfoViewHolder.binding.productPriceReference.setText(priceFormatted)
        productInfoViewHolder.binding.productPriceReference.setGone(priceFormatted == null)
    }

    /**
     * A null drawable leaves the current wishlist icon unchanged.
     */
    private fun setProductImage(productInfoViewHolder: ProductInfoViewHolder, image: Drawable?) {
        image?.also { img -> productInfoViewHolder.binding.wishlistButton.setImageDrawable(img) }
    }
    /**
     * A null label leaves the button's previous content description unchanged.
     */
    private fun setImageDescription(productInfoViewHolder: ProductInfoViewHolder, description: String?) {
        description?.also {
            T_descritption -> productInfoViewHolder.binding.wishlistButton.contentDescription = T_descritption
        }
    }

    /**
     * Compares the newly reported wishlist state with the one remembered on the model and then
     * stores the new one, so each emission is compared against the previous emission. On the first
     * emission inWishlist is still null.
     */
    private fun handleWishlistState(
        viewModel: ProductInfoViewModel,
        holder: ProductInfoViewHolder,
        resource: DataResource<Boolean>
    ) {
        viewModel.apply {
            safeLet(
                resource.data,
                inWishlist
            ) { currentValue,  lastValue -> showWishlistSnackbar(holder, currentValue, lastValue)}
            // Updated after the comparison on purpose; doing it first would make the current and
            // last values always equal.
            inWishlist = resource.data
        }
    }


    /**
     * The dialog appears only on a false-to-true change: last false and current true shows it,
     * while true to true or true to false shows nothing. The holder's context must be an
     * AppCompatActivity to reach its fragment manager.
     */
    private fun showWishlistSnackbar(productInfoViewHolder: ProductInfoViewHolder, currentValue: Boolean, lastValue : Boolean){


        if(currentValue && !lastValue) {
            (productInfoViewHolder.context as AppCompatActivity).supportFragmentManager.let {
                AddToBasketResultDialog.newInstance("WISHLIST").show(it, "PDP_WISHLIST_SNACKBAR")
            }
        }

    }

    /**
     * Without a swatch URL the variant leaves the swatch view untouched; otherwise the image URL
     * is built with the mandator's brand code.
     */
    private fun bindColorSwatch(
        productInfoViewHolder: ProductInfoViewHolder,
        variant: ProductVariant?
    ) {

        variant?.swatch?.url?.let { url ->
            val colorSwatch = ImageURIBuilder.fromString(url)
                ?.build2(RepositoryLocator.settingsRepository.getMandator().getBrandCode())

            productInfoViewHolder.binding
                .ivColorSwatch
                .loadImage(colorSwatch, productInfoViewHolder)

            productInfoViewHolder.binding
                .ivColorSwatch
                .setAccessibilityHidden()

            // The description names the variant's color through the variant_swatch_image_label
            // string.
            productInfoViewHolder.binding
                .ivColorSwatch
                .contentDescription =
                    productInfoViewHolder.context.getString(R.string.variant_swatch_image_label, variant.color.name)
        }
    }




    /**
     * Acts only on SUCCESS resources; loading or error states change nothing on the card.
     */
    private fun bindProductResource(
        productInfoViewModel: ProductInfoViewModel,
        holder: ProductInfoViewHolder,
        productResource: DataResource<Product>?
    ) {

        productResource?.takeIf {
            productResource.status == DataResource.Status.SUCCESS
        }?.also { product ->


            val variants = product.data?.variants
            if(variants != null) {
                // The count shown excludes the variant already displayed: 3 variants show "2" with
                // the plural string, 2 show "1" with the singular one, and 1 hides the label.
                val count = variants.size - 1

                if (count <= 0) {
                    holder.binding.variantCount.visibility = View.GONE
                }
                else if (count == 1) {
                    holder.binding.variantCount.text = holder.context.getString(R.string.product_tile_variant_count_singular, count)
                }
                else {
                    holder.binding.variantCount.text =holder.context.getString(R.string.product_tile_variant_count_plural, count)
                }
            }

            // Removes the observer from the previous emission first; otherwise each product update
            // would add one more observer on selectedVariant and bind the price tags several
            // times.
            holder.priceTagObserver?.let { holder.priceTagSource?.removeObserver(it) }
            // The observer captures this emission's product data, so the price tags always pair
            // the latest product with the selected variant.
            val priceTagObserver = Observer<ProductVariant?> { variant ->  bindPriceTags(product.data, holder, productInfoViewModel, variant)}
            holder.priceTagObserver = priceTagObserver
            holder.priceTagSource = productInfoViewModel.pdpViewModel.selectedVariant
            productInfoViewModel.pdpViewModel.selectedVariant.observe(
                holder.binding.productCard.context as LifecycleOwner,
                priceTagObserver
            )
        }
    }

    /**
     * Looks up list, sale and private-sale prices for the mandator's country, works out the price
     * to display as the recommended price, adds the VIP flag when it applies, and hands everything
     * to ProductFlags.
     */
    private fun bindPriceTags(
        product: Product?,
        holder: ProductInfoViewHolder,
        productInfoViewModel: ProductInfoViewModel,
        variant: ProductVariant?
    ){

        // prices are keyed by the lower-case server country of the mandator
        val mandator = RepositoryLocator.settingsRepository.getMandator()
        // The price map keys are built from this value; for example a server country of "AT" gives
        // "at-list-prices" and "at-sale-prices".
        val serverCountry = mandator.dralelorServerCountry.lowercase()

        val listPrice = product?.prices?.get("$serverCountry-list-prices")
        val variantPrice = variant?.price
        val salePrice = product?.prices?.get("$serverCountry-sale-prices")

        // When safeLet yields null, the plain sale price from the map is used instead of the
        // chosen effective price.
        val uvpPrice: Double? = safeLet(variantPrice, listPrice, salePrice) { variantPriceDecimal, listPriceDecimal, salePriceDecimal -> chooseEffectivePrice(variantPriceDecimal, listPriceDecimal, salePriceDecimal)}
            ?: product?.prices?.get("$serverCountry-sale-prices")


        val privatePrice = product?.prices?.get("$serverCountry-private-sale-prices")

        // A mutable copy, so that adding the VIP flag does not change the variant's own list.
        val specialFlags = variant?.specialFlags.orEmpty().toMutableList()
        // The VIP flag needs both a privately discounted variant and private sale enabled on the
        // model.
        if (variant?.privateSaleDiscounted == true && productInfoViewModel.privateSaleEnabled) {
            specialFlags.add("vipsaleFlag")
        }

        ProductFlags.bindFlags(
            FlexTagScreen.PDP,
            holder.binding.flexTags,
            null,
            specialFlags,
            listPrice,
            uvpPrice,
            privatePrice,
            productInfoViewModel.privateSaleEnabled,
            variant,
            variant?.membersOnly == true,
            product?.isPatchPersonalizationProduct() == true
        )


    }

    /**
     * Picks the variant price only when it is below the list price and differs from the sale
     * price. Examples: variant 30, list 50, sale 40 gives 30; variant 40, list 50, sale 40 gives
     * 40 (the sale price); variant 50, list 50 gives the sale price.
     */
    private fun chooseEffectivePrice(
        variantPriceDecimal: Double,
        listPriceDecimal: Double,
        salePriceDecimal: Double
    ):Double{
        return if(variantPriceDecimal < listPriceDecimal && variantPriceDecimal != salePriceDecimal) variantPriceDecimal else salePriceDecimal
    }

    /**
     * Shows two buttons: the left one runs the model's onClick, and the right one, with its
     * divider, starts find-in-store.
     */
    private class StoreFinderViewHolder(viewBinding: MaterialButtonsBinding) :
        RecyclerViewViewHolder<MaterialButtonsBinding, RecyclerViewViewModel>(viewBinding) {

        private val binding: MaterialButtonsBinding
            get() = viewBinding

        /**
         * Binds the given [viewModel], which is expected to be a [StoreFinderViewModel].
         *
         * @param viewModel source [RecyclerViewViewModel] that came from the [RecyclerViewAdapter]
         * @see bindStoreFinder
         */
        override fun onBind(viewModel: RecyclerViewViewModel) {
            bindStoreFinder(viewModel as StoreFinderViewModel)
        }

        /*** Lambda function references start ***/
        private fun invokeOnClick(
            viewModel: StoreFinderViewModel,
            view: View
        ) {
            // A null onClick makes the left button do nothing.
            viewModel.onClick?.invoke()
        }

        private fun onFindButtonClick(
            viewModel: StoreFinderViewModel,
            view: View) {
            // Passes the product id and primary category id to the model's find-in-store callback.
            viewModel.invokeFindInStore()
        }

        /*** Lambda function references end ***/

        /**
         * Sets the click listeners and the find in store button visibility according to given [viewModel].
         */
        fun bindStoreFinder(viewModel: StoreFinderViewModel) {
            super.onBind(viewModel)

            binding.leftButton.setOnClickListener { view ->
                invokeOnClick(viewModel, view)
            }

            // hide the find in store button if it is not enabled
            binding.rightButton.setGone(!viewModel.inStoreEnabled)
            binding.divider.setGone(!viewModel.inStoreEnabled)

            binding.rightButton.setOnClickListener {view -> onFindButtonClick(viewModel, view) }
        }
    }

    /**
     * Shows the click-and-collect, returns and optional delivery texts, mixing fixed string
     * resources with translations delivered at runtime.
     */
    private class DeliveryInfoViewHolder(viewBinding: DeliveryInfoBinding) :
        RecyclerViewViewHolder<DeliveryInfoBinding, RecyclerViewViewModel>(viewBinding){

        private val binding : DeliveryInfoBinding
            get() = viewBinding

        override fun onBind(viewModel: RecyclerViewViewModel){
            bindTranslations(viewModel as TranslationsViewModel)
        }

        fun bindTranslations(viewModel: TranslationsViewModel) {
            super.onBind(viewModel)

            binding.clickCollectTitle.text = context.getText(R.string.pdp_advantages_click_collect_text)
            binding.returnsTitle.text = context.getText(R.string.pdp_advantages_returns_text)
            // These two texts come from the translation list by key through getTranslation.
            binding.returnsInfo.text =
                context.getTranslation(viewModel.translations, "pdp.advantages.returns.information")

            binding.clickCollectInfo.text =
                context.getTranslation(viewModel.translations, "pdp.advantages.clickcollect.information")

            // The delivery block is hidden first and only shown again when its translation key
            // exists, so a rebind with fewer translations does not leave stale content visible.
            binding.clDeliveryContainer.visibility=View.GONE
            val deliveryMessage = viewModel.translations.find { it.key == "pdp.advantages.delivery.information" }

            deliveryMessage?.let {
                binding.clDeliveryContainer.visibility=View.VISIBLE

                binding.deliveryTitle.text = context.getText(R.string.pdp_advantages_delivery_text)
                // The delivery text is treated as HTML, and LinkMovementMethod makes its links
                // clickable.
                binding.deliveryInfo.text = Html.fromHtml(deliveryMessage.value, Html.FROM_HTML_MODE_LEGACY)
                binding.deliveryInfo.movementMethod = LinkMovementMethod.getInstance()
            }




        }
    }

    /**
     * One expandable section per model; accordionType picks the title and the content built into
     * rootLayout.
     */
    private inner class AccordionViewHolder(viewBinding: ExpandableBindingBase) :
        RecyclerViewViewHolder<ExpandableBindingBase, RecyclerViewViewModel>(viewBinding) {


        private val binding: ExpandableBindingBase
            get() = viewBinding

        /**
         * Binds the given [viewModel], which is expected to be an [AccordionViewModel].
         *
         * @param viewModel source [RecyclerViewViewModel] that came from the [RecyclerViewAdapter]
         * @see bindAccordion
         */
        override fun onBind(viewModel: RecyclerViewViewModel) {
            bindAccordion(viewModel as AccordionViewModel)
        }

        /**
         * The format arguments go in this order: size, height, bust, waist, hips, which must match
         * the placeholders of pdp_size_and_fit_text.
         */
        private fun setSizeAndFitText(
            fitBinding: AccordionSizeBinding,
            viewHolder: AccordionViewHolder,
            size: String,
            height: Int,
            bust: Int,
            waist: Int,
            hips: Int
        ) {
            fitBinding.fitText.text = viewHolder.context.getString(
                R.string.pdp_size_and_fit_text,
                size,
                height,
                bust,
                waist,
                hips
            )
        }

        /**
         * The analytics event is sent before the link opens in a custom tab.
         */
        private fun openTraceabilityLink(viewHolder: AccordionViewHolder, url: String){
            AnalyticsTracker.ProductEvents.trackTraceabilityLink(
                pageCategory = PageType.PDP
            )

            // actually open the link
            CustomTabLauncher.openUrl(viewHolder.context, Uri.parse(url))
        }

        fun bindAccordion(viewModel: AccordionViewModel) {
            super.onBind(viewModel)

            // Content is cleared on every bind; an unknown accordionType leaves the section empty
            // and keeps the previous title.
            binding.rootLayout.removeAllViews()
            when (viewModel.accordionType) {
                "accDetails" -> {
                    binding.expandableLayout.title = context.getString(R.string.details_accordion_title)

                    val payload = DataBindingUtil.inflate<LinearLayoutBindingImpl>(
                        LayoutInflater.from(context),
                        R.layout.view_product_detail_accordion_linear_layout,
                        binding.rootLayout,
                        true
                    )


                    val style = DataBindingUtil.inflate<TextBinding2>(
                        LayoutInflater.from(context),
                        R.layout.view_product_detail_accordion_subline,
                        payload.contentLayout,
                        true
                    ).textView
                    // Style name and number are upper-cased with Locale.ROOT, so the result does
                    // not depend on the device language; a missing value becomes an empty string.
                    val styleText =
                        context.getString(
                            R.string.pdp_details_text,
                            viewModel.product.styleName.orEmpty().uppercase(Locale.ROOT),
                            viewModel.product.styleNumber.orEmpty().uppercase(Locale.ROOT)
                        ) + "\n"

                    style.text = styleText

                    val description = DataBindingUtil.inflate<ViewProductDetailAccordionTextBinding>(
                        LayoutInflater.from(context),
                        R.layout.view_product_detail_accordion_text,
                        payload.contentLayout,
                        true
                    ).textView

                    val shortDesc =
                        context.getString(R.string.pdp_general_short_description, viewModel.product.shortDescription)

                    // Every period is followed by a blank line: "Soft. Warm." becomes "Soft.\n\n
                    // Warm.\n\n", keeping the space that came after the first period.
                    description.text = shortDesc.replace(".", ".\n\n")
                    // The long description gets its own text view only when it is present.
                    viewModel.product.longDescription?.let { longDesc ->

                        val longDescriptionView = DataBindingUtil.inflate<ViewProductDetailAccordionTextBinding>(
                            LayoutInflater.from(context),
                            R.layout.view_product_detail_accordion_text,
                            payload.contentLayout,
                            true
                        ).textView

                        longDescriptionView.text = longDesc.replace(".", ".\n\n")
                    }

                }
                "accTraceability" -> {
                    binding.expandableLayout.title = context.getString(R.string.traceability_title)

                    val traceability = DataBindingUtil.inflate<ViewProductDetailAccordionTextBinding>(
                        LayoutInflater.from(context),
                        R.layout.view_product_detail_accordion_text,
                        binding.rootLayout,
                        true
                    )

                    // strip the first four characters of the product id
                    val masterId = viewModel.product.productId.removeRange(0, 4)
                    // Only the first segment of the category path is used; for example path
                    // "women/dresses" and productId "ABCD12345" give "women/12345".
                    val categoryId = viewModel.categoryPath?.substringBefore("/")
                    val path = "$categoryId/$masterId"

                    // The link target is this relative path, not a full URL; the movement method
                    // on the next lines hands it to openTraceabilityLink.
                    val s = "${context.getString(R.string.traceability_body_text)}<br><br><a " +
                            "href='$path'>${context.getString(R.string.traceability_link_text)}</a>"
                    traceability.textView.text = HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // Link taps go to openTraceabilityLink, which tracks the event and opens a
                    // custom tab.
                    traceability.textView.movementMethod = UrlClickMovementMethod { url -> openTraceabilityLink(this, url) }
                }
                "accMaterialAndCare" -> {
                    binding.expandableLayout.title = context.getString(R.string.material_and_care_accordion_title)
                    val composition = StringBuilder()
                    // without a material composition, build it from the material codes
                    if (viewModel.product.materialComposition.isNullOrEmpty()) {
                        var sectionTitleHeaderWasAdded = false
                        // Codes without text (null) are skipped; the first text is appended as is
                        // and later ones with a ",\n" prefix, so "Cotton" and "Elastane" become
                        // "Cotton,\nElastane\n".
                        viewModel.product.materialCodes.forEachIndexed { index, materialCode ->
                            val iMaterial = CareLabelResources.materialText(materialCode, context)
                            iMaterial?.also {
                                if (!sectionTitleHeaderWasAdded && it.isNotEmpty()) {
                                    composition.append(iMaterial)
                                    sectionTitleHeaderWasAdded = true
                                } else {
                                    composition.append(",\n$iMaterial")
                                }
                            }
                            // The line end is added on the last index whether or not that code
                            // produced text.
                            if (index == viewModel.product.materialCodes.size - 1) {
                                // adding line end in the last iteration
                                composition.append("\n")
                            }
                        }
                    } else {
                        // use the material composition delivered with the product
                        var sectionTitleHeaderWasAdded = false
                        // Same joining rule as the material-code branch, applied to the ready-made
                        // percentage and material captions.
                        viewModel.product.materialComposition?.forEachIndexed { index, iPercentageAndMaterialCaption ->
                            if (!sectionTitleHeaderWasAdded && iPercentageAndMaterialCaption.isNotEmpty()) {
                                composition.append(iPercentageAndMaterialCaption)
                                sectionTitleHeaderWasAdded = true
                            } else {
                                composition.append(",\n$iPercentageAndMaterialCaption")
                            }
                            if (index == (viewModel.product.materialComposition?.size ?: 0) - 1) {
                                // adding line end in the last iteration
                                composition.append("\n")
                            }
                        }
                    }

                    val payload = DataBindingUtil.inflate<LinearLayoutBindingImpl>(
                        LayoutInflater.from(context),
                        R.layout.view_product_detail_accordion_linear_layout,
                        binding.rootLayout,
                        true
                    )


                    // only add the composition row if there is any text
                    val compositionDescription = composition.toString()
                    // The composition row is built without a parent and added by hand, with its
                    // icon hidden.
                    if (compositionDescription.isNotEmpty()) {
                        // composition row without icon
                        val headerIconAndCaption = DataBindingUtil.inflate<ViewCareInstructionBinding>(
                            LayoutInflater.from(context),
                            R.layout.view_care_instruction,
                            null,
                            false
                        )
                        headerIconAndCaption.icon.visibility = View.GONE
                        headerIconAndCaption.caption.text = composition.toString()
                        payload.contentLayout.addView(headerIconAndCaption.root)
                    }

                    // compile all care symbols and instructions
                    viewModel.product.careInstructions.forEach { code ->
                        val careInstructionCaption = CareLabelResources.careInstructionText(
                            code,
                            context
                        )
                        if (careInstructionCaption.trim().isEmpty()) {
                            // skip the instruction
                            return@forEach
                        }

                        val careInstructionRow = DataBindingUtil.inflate<ViewCareInstructionBinding>(
                            LayoutInflater.from(context),
                            R.layout.view_care_instruction,
                            null,
                            false
                        )
                        careInstructionRow.icon.setImageDrawable(
                            CareLabelResources.careInstructionIcon(
                                code,
                                context
                            )
                        )
                        careInstructionRow.caption.text =
                            careInstructionCaption

                        payload.contentLayout.addView(careInstructionRow.root)
                    }

                }
                "accSizeAndFit" -> {
                    binding.expandableLayout.title = context.getString(R.string.fit_accordion_title_text)
                    val fitBinding = DataBindingUtil.inflate<AccordionSizeBinding>(
                        LayoutInflater.from(context),
                        R.layout.accordion_size_fit,
                        binding.rootLayout,
                        true
                    )
                    // fetch values from first zones fit data
                    viewModel.product.modelFitInfo?.firstOrNull()?.apply {
                        safeLet(
                            size,
                            height?.toInt(),
                            bust?.toInt(),
                            waist?.toInt(),
                            hips?.toInt()
                        ) { s, height, bust, waist, hips ->
                            setSizeAndFitText(fitBinding, this@AccordionViewHolder, s, height, bust, waist, hips)
                        } ?: fitBinding.fitText.setVisibility(View.GONE)
                    } ?: fitBinding.fitText.setVisibility(View.GONE)
                }
            }
        }

    }

    /**
     * Model of one carousel row; carouselType identifies it, and the remaining fields configure
     * the header, the inner adapter and the styling.
     */
    class RecommendedProductsViewModel(
        val carouselType: String,
        val trackingItemListId: String,
        val recommendedProductsAdapter: ProductListAdapter,
        val moduleHeaderText: String,
        val headerLiveData: LiveData<String>? = null,
        val elevation: Float? = null,
        val backgroundColor: Int? = null
    ) :
        RecyclerViewViewModel("3", 3){

        /**
         * Set only while the holder is attached to the window; otherwise null, which makes
         * invokeAttachCallback do nothing.
         */
        var attachCallback : (() -> Unit)? = null

        fun invokeAttachCallback() {
            attachCallback?.invoke()
        }

        /**
         * Two carousel models count as the same item when their carouselType matches, so carousels
         * of different types are treated as separate rows.
         */
        override fun isSameAs(other: RecyclerViewViewModel): Boolean =
            other is RecommendedProductsViewModel &&
                    other.carouselType == carouselType
    }

    /**
     * Carries the product, the detail-page view model and the callbacks the product card needs;
     * title is stored but not read here.
     */
    class ProductInfoViewModel(
        private val title: String?,
        val product: Product,
        val privateSaleEnabled: Boolean,
        val onClick: ()-> Unit,
        val pdpViewModel : ProductDetailViewModel,
        val adjustPeekHeight:(productCardHeight: Int, scrollToTop: Boolean) -> Unit,
        val productId : String?,
        val categoryId : String?
    ) : RecyclerViewViewModel("0", 0) {

        /**
         * Last wishlist state seen by handleWishlistState; null until the first status with data
         * arrives.
         */
        var inWishlist:Boolean? = null
    }

    /**
     * accordionType must be one of "accDetails", "accTraceability", "accMaterialAndCare" or
     * "accSizeAndFit" to produce content; categoryPath is read only by the traceability section.
     */
    class AccordionViewModel(
        val product: Product,
        val accordionType: String,
        val categoryPath: String? = null
    ) : RecyclerViewViewModel("", 1)

    class TranslationsViewModel(
        private val mandator: Mandator,
        val translations: List<Translation>,
        private val title: String?) : RecyclerViewViewModel("2", 2) {
        /**
         * Reports equal contents for any other model, so the contents comparison never tells two
         * of these models apart.
         */
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            return  true
        }
    }

    /**
     * A null prediction hides the EDD block; scrollUp is called when accessibility populates the
     * headline.
     */
    class EddViewModel(
        val prediction: EstimatedDeliveryDatePrediction?,
        val scrollUp: () -> Unit
    ) : RecyclerViewViewModel("5", 5)

    class StoreFinderViewModel(
        private val product:Product,
        private val onFindInStore: ((String?, String?) -> Unit)?,
        val onClick : (() -> Unit)?,
        settingsRepository: SettingsRepository,
    ) : RecyclerViewViewModel("4", 4){

        // No setting turns the find-in-store button off, so it always shows; settingsRepository is
        // not read.
        val inStoreEnabled:Boolean = true

        /**
         * Does nothing when no find-in-store callback was given.
         */
        fun invokeFindInStore() {
            this.onFindInStore?.invoke(product.productId, product.primaryCategoryId)
        }

        /**
         * Reports equal contents for any other model, just like TranslationsViewModel.
         */
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            return true
        }
    }



}
