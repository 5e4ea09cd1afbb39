/*
 * Shows which sizes of a selected product variant are available and lets the user pick one,
 * returning the choice to whoever opened the dialog. newInstance packs the product data into the
 * arguments, and onCreate copies them into ProductAvailabilityViewModel. Setting selectedVariant
 * there starts the view model's fetch once setupContent observes productsResource. A successful
 * result fills the size list. Picking a size sends a fragment result built from the variant id,
 * the product and the stored ids, then closes the dialog.
 */
package com.brisadex.brisadex.shop.productdetail.dialogs

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import product.display.PriceFormatter
import view.helpers.expandTouchArea
import itemdecoration.DividerItemDecoration2
import app.product.sizes.SizeAdapter

class ProductAvailabilityDialog : VariantOptionsDialog() {
    /**
     * Assigned in onCreate; every later use goes through ?. so calls before then do nothing.
     */
    private var viewModel: ProductAvailabilityViewModel? = null

    private var parentProductId: String? = null
    private var categoryId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(
            ProductAvailabilityViewModel::class.java
        )

        // Setup data from arugments
        arguments?.getSerializable("options")?.let {
            // Fills the options property this class inherits, using an unchecked cast of the
            // serialized map.
            options = it as java.util.HashMap<String, Any>
        }
        arguments?.getString("selectedVariant")?.let {
            // The variant arrives as JSON. If parsing yields null, selectedVariant stays unset,
            // the fetch never starts and no sizes appear.
            gsonInstance.safeFromJson(it, ProductVariant::class.java)?.let {
                viewModel?.selectedVariant?.value = it
            }
        }
        arguments?.getString("productId")?.let {
            parentProductId = it
        }
        arguments?.getString("categoryId")?.let {
            categoryId = it
        }
        arguments?.getString("productTitle")?.let {
            viewModel?.productTitle?.value = it
        }
        // The two price keys are read as CharSequence to match how newInstance stores them, while
        // the compare price is a plain String.
        arguments?.getCharSequence("productPrice")?.let {
            viewModel?.productPrice?.value = it
        }
        arguments?.getCharSequence("productReferencePrice")?.let {
            viewModel?.productReferencePrice?.value = it
        }
        arguments?.getString("productComparePrice")?.let {
            viewModel?.productComparePrice?.value = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvOverlayTitle.text = context?.getString(R.string.shop_product_availability_title)
        viewBinding.btnOverlayDismiss.expandTouchArea()
        viewBinding.btnOverlayDismiss.setOnClickListener(::onDismissClicked)
    }

    /**
     * Update view and fetch the recommendations form the variant's sizes.
     */
    override fun setupContent() {
        viewBinding.tvProductTitle.text = viewModel?.productTitle?.value

        viewBinding.tvProductPrice.text = viewModel?.productPrice?.value
        // The accessibility text is derived from the displayed price through
        // PriceFormatter.swapWordOrder, and is null when no price was passed.
        viewBinding.tvProductPrice.contentDescription = viewModel?.productPrice?.value?.let {
            with(PriceFormatter) { it.swapWordOrder(requireContext()) }
        }

        viewBinding.tvProductPriceReference.apply {
            text = viewModel?.productReferencePrice?.value
            // The reference and compare price views are hidden whenever their value is null.
            setGone(viewModel?.productReferencePrice?.value == null)
        }

        viewBinding.tvProductPriceCompare.apply {
            text = viewModel?.productComparePrice?.value
            setGone(viewModel?.productComparePrice?.value == null)
        }

        // Observing with the fragment as owner activates the view model's switchMap chain, so the
        // network work begins here rather than in onCreate.
        viewModel?.productsResource?.observe(this) {
            handleResource(it)
        }
    }

    private fun handleResource(it: DataResource<ProductAvailabilityViewModel.ProductsResult>) {
        // Only SUCCESS is handled, so on loading or error the loading indicator stays as it is and
        // the list stays empty.
        if (it.status == DataResource.Status.SUCCESS) {
            viewModel?.selectedVariant?.value?.sizes?.let { sizes ->
                setupRecommendations(it.data, sizes)
            }
        }
    }

    private fun setupRecommendations(
        data: ProductAvailabilityViewModel.ProductsResult?,
        sizes: List<ProductVariantSize>,
    ) {
        viewBinding.loadingIndicator.visibility = View.INVISIBLE

        val sizeAdapter = SizeAdapter()
        // Each product is paired with the size whose sizeId equals its productId. first throws if
        // no size matches, so every returned product id must be one of the variant's size ids.
        val viewModels = data?.products?.map { product ->
            SizeAdapter.SizeOnlyViewModel(sizes.first { size -> size.sizeId == product.productId }, { variantId ->
                onVariantSelected(product, variantId)
            }, data.sizeRecommendations)
        } ?: emptyList()
        sizeAdapter.viewModels = viewModels
        val lManager = LinearLayoutManager(context)
        lManager.orientation = LinearLayout.VERTICAL
        // Two decorations are stacked: the platform vertical divider, and DividerItemDecoration2
        // when the list_divider drawable resolves.
        viewBinding.rvSizes.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        viewBinding.rvSizes.layoutManager = lManager
        viewBinding.rvSizes.adapter = sizeAdapter
        requireContext().getDrawable(R.drawable.list_divider)?.let { divider ->
            viewBinding.rvSizes.addItemDecoration(DividerItemDecoration2(divider))
            viewBinding.rvSizes.requestLayout()
        }
        // The adapter's list was assigned directly, so the full refresh is needed to draw the
        // rows.
        sizeAdapter.notifyDataSetChanged()
    }

    private fun onVariantSelected(product: Product, variantId: String) {
        // The listener must read these exact keys. The product travels as JSON, and either id can
        // be null.
        val variantBundle = bundleOf(Pair("availabilityResultId", variantId), Pair(
            "availabilityResultBaseProduct"
        , gsonInstance.toJson(product)
        ), Pair("availabilityResultCategoryId", categoryId), Pair(
            "availabilityResultParentProductId", parentProductId
        ))
        // The result goes out under the request key "availabilityResultListener" before the dialog
        // dismisses itself.
        setFragmentResult("availabilityResultListener", variantBundle)
        dismiss()
    }

    private fun onDismissClicked(ignored: View?) = dismiss()

    companion object {
        fun newInstance(
            options: java.util.HashMap<*, *>,
            selectedVariant: ProductVariant,
            parentProductId: String?,
            categoryId: String?,
            productTitle: String,
            productPrice: CharSequence,
            productReferencePrice: CharSequence?,
            productComparePrice: String?,
        ): ProductAvailabilityDialog {
            val fragment = ProductAvailabilityDialog()

            // The keys here must match those read in onCreate. The variant is stored as JSON, and
            // null ids or prices are kept as null entries.
            fragment.arguments = bundleOf(
                Pair("options", options),
                Pair("selectedVariant", gsonInstance.toJson(selectedVariant)),
                Pair("productId", parentProductId),
                Pair("categoryId", categoryId),
                Pair("productTitle", productTitle),
                Pair("productPrice", productPrice),
                Pair("productReferencePrice", productReferencePrice),
                Pair("productComparePrice", productComparePrice)
            )

            return fragment
        }
    }
}
