/*
 * Shows a single product image full screen with pinch-zoom, above a counter label and a brand
 * label. newInstance packs the image URI, brand, line, gender, counter text and an optional
 * transform matrix (as nine floats) into the arguments. onCreate unpacks them and rebuilds the
 * matrix. onViewCreated hides the host toolbar, loads the image through Fresco into the zoomable
 * view and re-applies the transform. Close, back and up all pop this fragment with no transition
 * animation.
 */
package com.brisadex.brisadex.shop.productdetail

import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics4.PageType
import app.main.BaseToolbarFragment
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductLine
import app.ui.binding.FragmentProductImageZoomBinding
import de.renrifen.mad.core.navigation.TransactionOptions
import product.display.CareLabelResources
import app.locator2.RepositoryLocator
import app.model.Gender
import androidx.core.content.ContextCompat
import com.facebook.drawee.backends.pipeline.Fresco
import java.util.Locale

class ProductImageZoomFragment : BaseToolbarFragment() {

    private var binding: FragmentProductImageZoomBinding? = null

    lateinit var uri: Uri
    lateinit var brand: ProductBrand
    lateinit var line: ProductLine
    lateinit var gender: Gender
    lateinit var counter: String
    /**
     * Zoom and pan state handed over from the caller, so the zoom view can open at the same
     * framing.
     */
    private var transform: Matrix? = null

    companion object Factory {
        fun newInstance(
            uri: Uri,
            brand: ProductBrand,
            line: ProductLine,
            gender: Gender,
            counter: String,
            transform: Matrix?
        ): ProductImageZoomFragment {
            val fragment = ProductImageZoomFragment()
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_ARG_URI", uri)
            bundle.putSerializable("BUNDLE_ARG_BRAND", brand)
            bundle.putSerializable("BUNDLE_ARG_LINE", line)
            bundle.putSerializable("BUNDLE_ARG_GENDER", gender)
            bundle.putString("BUNDLE_ARG_COUNTER", counter)
            // Matrix.getValues fills all nine entries of the 3x3 matrix; without a transform, null
            // is stored and the view opens unzoomed.
            val floatArray = if (transform != null) {
                val values = FloatArray(9)
                transform.getValues(values)
                values
            } else null
            bundle.putFloatArray("BUNDLE_ARG_TRANSFORM", floatArray)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreenName(): String {
        // Country "DE" gives "/de/ProductImageZoomFragment"; Locale.ROOT keeps lowercasing
        // independent of the device language.
        val key = RepositoryLocator.instance.getSettingsRepository().getMandator().country.lowercase(Locale.ROOT)
        return "/$key/ProductImageZoomFragment"
    }

    override fun getScreenId(): String {
        return "ProductImageZoomFragment"
    }

    override fun getScreenModel(): PageType {
        return PageType.PDP
    }

    // Moves the activity's toolbar out of sight and makes it transparent
    private fun hideHeader(): Boolean {
        // The safe cast returns false when the host is not ProductDetailActivity; otherwise the
        // toolbar is shifted up by its own height and made fully transparent.
        val activity = requireActivity() as? ProductDetailActivity
        val toolbar = activity?.getToolbar()
        if (toolbar != null) {
            toolbar.translationY = -toolbar.height.toFloat()
            toolbar.alpha = 0f
            return true
        }
        return false
    }

    private fun onCloseClick(view: View) {
        val options = TransactionOptions.Templates.NONE.build()
        popFragment(options)
    }

    /**
     * Returning true marks the back press as handled after popping.
     */
    override fun onBackPressed(): Boolean {
        val options = TransactionOptions.Templates.NONE.build()
        popFragment(options)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every key below must match the ones written in newInstance; a missing entry makes its
        // non-null cast throw.
        val args = arguments ?: return
        uri = args.getParcelable<Parcelable>("BUNDLE_ARG_URI") as Uri
        brand = args.getSerializable("BUNDLE_ARG_BRAND") as ProductBrand
        line = args.getSerializable("BUNDLE_ARG_LINE") as ProductLine
        gender = args.getSerializable("BUNDLE_ARG_GENDER") as Gender
        counter = args.getString("BUNDLE_ARG_COUNTER") as String
        val transform = args.getFloatArray("BUNDLE_ARG_TRANSFORM")
        // setValues reads the nine floats written by newInstance, rebuilding the same matrix.
        this.transform = transform?.let {
            val matrix = Matrix()
            matrix.setValues(it)
            matrix
        }

        setLoading(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_image_zoom, container, false)
        return binding?.root
    }

    override fun onUpPressed(): Boolean {
        return onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding ?: return

        hideHeader()

        val request = ImageRequestBuilder.newBuilderWithSource(uri).build()
        // Passing the view's current controller lets Fresco reuse it instead of creating a fresh
        // one.
        val builder = Fresco.newDraweeControllerBuilder().setOldController(binding.image.controller)
            .setImageRequest(request)
        val controller = builder.build()

        // Caps pinch-zoom at three times the fitted size.
        binding.image.zoomableController.setMaxScaleFactor(3f)
        binding.image.setController(controller)

        // The transform is applied after the controller is set, and invalidate redraws the view
        // with it.
        transform?.let {
            binding.image.zoomableController.setTransform(it)
            binding.image.invalidate()
        }

        binding.close.setOnClickListener { onCloseClick(it) }

        binding.counter.text = counter

        // HUGO is coloured by product line; every other brand is labelled "BOSS" and coloured by
        // gender first.
        when (brand) {
            ProductBrand.HUGO -> {
                binding.brand.text = "HUGO"
                binding.brand.setTextColor(ContextCompat.getColor(requireContext(), CareLabelResources.lineColor(line)))
            }
            else -> {
                binding.brand.text = "BOSS"
                val gender = this.gender
                // Female and unisex get fixed colours; any other gender, such as male, falls back
                // to the line colour.
                val textColor = when {
                    gender === Gender.FEMALE ->R.color.female
                    gender === Gender.UNISEX -> R.color.unisex
                    else -> CareLabelResources.lineColor(line)
                }
                binding.brand.setTextColor(ContextCompat.getColor(requireContext(), textColor))
            }
        }
    }
}
