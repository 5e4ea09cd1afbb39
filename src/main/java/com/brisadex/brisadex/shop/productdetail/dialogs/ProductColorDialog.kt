/*
 * Dialog, built on VariantOptionsDialog, that lets the user pick a product colour, where each
 * colour is one product variant. newInstance stores the variants as Gson JSON plus an options map
 * and the current variant id in the arguments. onCreate reads them back, setupContent turns the
 * variants into a horizontal list, and onViewCreated hides the size-specific parts of the shared
 * layout. Picking a variant posts its id as a fragment result and closes the dialog.
 */
package com.brisadex.brisadex.shop.productdetail.dialogs

import androidx.core.os.bundleOf
import app.product.sizes.SizeAdapter
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.google.gson.reflect.TypeToken
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.shop.product.ProductVariant
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson

class ProductColorDialog : VariantOptionsDialog() {

    /**
     * Null until onCreate runs; setupContent then leaves the adapter empty.
     */
    private var productVariants: List<ProductVariant>? = null
    private var selectedVariantId: String? = null

    override fun setupContent() {
        val adapter = SizeAdapter()
        // Sorted by colour name, and each row is flagged as selected when its variantId equals
        // selectedVariantId.
        val viewModels = productVariants?.sortedWith(ColorNameComparator())?.map {
            SizeAdapter.VariantViewModel(it, it.variantId == selectedVariantId) { variant ->
                onVariantSelected(variant)
            }
        }
        viewModels?.let { adapter.viewModels = it }

        viewBinding.rvSizes.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        viewBinding.rvSizes.adapter = adapter
        // The whole list is refreshed once after the adapter is attached.
        adapter.notifyDataSetChanged()
    }

    private fun onVariantSelected(productVariant: ProductVariant) {
        // A parent listening under the same request key reads the chosen id from
        // KEY_SELECTED_COLOR_ID.
        setFragmentResult(KEY_COLOR_RESULT_LISTENER, bundleOf(Pair(KEY_SELECTED_COLOR_ID, productVariant.variantId)))
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = arguments?.getString(KEY_PRODUCT_VARIANTS)
        // The TypeToken lets Gson build a typed ProductVariant array, which is then turned into a
        // List. A null parse result becomes an empty list.
        val type = object : TypeToken<Array<ProductVariant>>() {}.type
        productVariants = gsonInstance.safeFromJson<Array<ProductVariant>>(json, type).orEmpty().toList()
        (arguments?.getSerializable(KEY_OPTIONS) as HashMap<String, Any>?)?.let { options = it }
        arguments?.getString(KEY_SELECTED_VARIANT_ID)?.let { selectedVariantId = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.ivClose.visibility = View.VISIBLE
        viewBinding.ivClose.setOnClickListener{ onCloseClicked(it)}

        viewBinding.tvOptionName.text = context?.getString(R.string.select_color)
        viewBinding.tvOptionDescription.isInvisible = true
        viewBinding.ivSizeChart.isVisible = false
        viewBinding.llChooseFit.isVisible = false
        viewBinding.llFitInformation.isVisible = false
        viewBinding.llFeedback.isVisible = false
        viewBinding.prompt.isGone = true
        // Height is fixed at 180dp converted to pixels. params and w are the same LayoutParams
        // object, so reassigning it applies both changes.
        val params = viewBinding.rvSizes.layoutParams
        params.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, resources.displayMetrics).toInt()
        val w = viewBinding.rvSizes.layoutParams
        w.width = ViewGroup.LayoutParams.WRAP_CONTENT
        viewBinding.rvSizes.layoutParams = w
    }


    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Ordering is case-sensitive through compareValues, so "Red" sorts before "blue".
     */
    private class ColorNameComparator: Comparator<ProductVariant> {
        override fun compare(variantA: ProductVariant, variantB: ProductVariant): Int {
            return compareValues(variantA.color.name, variantB.color.name)
        }
    }

    companion object {

        private const val KEY_PRODUCT_VARIANTS = "productVariants"
        private const val KEY_COLOR_RESULT_LISTENER = "colorResultListener"
        const val KEY_SELECTED_COLOR_ID = "selectedColorId"
        private const val KEY_OPTIONS = "options"
        private const val KEY_SELECTED_VARIANT_ID = "selectedVariantId"

        /**
         * The variant list travels as a JSON string, and the options map is put in the Bundle as a
         * Serializable HashMap.
         */
        fun newInstance(productVariants: List<ProductVariant>, options: HashMap<String, String>, selectedVariantId: String) =
            ProductColorDialog().apply {
                arguments = bundleOf(
                    Pair(KEY_PRODUCT_VARIANTS, gsonInstance.toJson(productVariants)),
                    Pair(KEY_OPTIONS, options),
                    Pair(KEY_SELECTED_VARIANT_ID, selectedVariantId)
                )
            }
    }

}
