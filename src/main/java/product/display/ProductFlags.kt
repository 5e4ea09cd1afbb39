/*
 * Renders product flag tags into a FlexboxLayout. bindFlags asks the product flag repository for
 * flag configurations in the background and observes the result. Each successful emission goes to
 * updateFlags, which clears the layout and rebuilds it. It adds a discount or VIP flag first, then
 * a members-only flag, then the remaining flags, each through addFlagView. A shared counter
 * records how many tags were added, so on the listing screen (PLP) the first tag suppresses the
 * others.
 */
package product.display

import com.brisadex.brisadex.R
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.locator2.RepositoryLocator
import app.ui.binding.ProductFlagBinding
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.productflags.ProductFlagConfiguration
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import java.util.Locale
import kotlin.jvm.internal.Ref

object ProductFlags {

    /**
     * The layout's context must be a LifecycleOwner, or the cast below throws ClassCastException.
     * Each call registers a new observer that lives as long as that owner.
     */
    fun bindFlags(
        screen: FlexTagScreen,
        flexboxLayout: FlexboxLayout,
        view: View?,
        flagNames: List<String>?,
        listPrice: Double?,
        comparePrice: Double?,
        salePrice: Double?,
        useComparePrice: Boolean,
        variant: ProductVariant?,
        membersOnly: Boolean,
        isPersonalized: Boolean
    ) {
        // Counts the flags added so far; shared by every update of this observer
        val flagCount = Ref.IntRef()
        val context = flexboxLayout.context
        // The members-only and sale names are added so that their configurations are fetched even
        // when flagNames lacks them. Duplicates are passed on unchanged.
        val allFlagNames = if (membersOnly) mutableListOf("membersOnlyFlag", "saleFlag") else mutableListOf("saleFlag")
        allFlagNames.addAll(flagNames ?: emptyList())
        RepositoryLocator.instance.productFlagRepository().getProductFlags(allFlagNames)
            .loadInBackground()
            .observe(context as LifecycleOwner, Observer { resource ->
                updateFlags(flexboxLayout, useComparePrice, comparePrice, salePrice, variant, listPrice, screen, membersOnly, context, view, flagCount, isPersonalized, resource)
            })
    }

    private fun updateFlags(
        flexboxLayout: FlexboxLayout,
        useComparePrice: Boolean,
        comparePrice: Double?,
        salePrice: Double?,
        variant: ProductVariant?,
        listPrice: Double?,
        screen: FlexTagScreen,
        membersOnly: Boolean,
        context: Context,
        view: View?,
        flagCount: Ref.IntRef,
        isPersonalized: Boolean,
        resource: DataResource<List<ProductFlagConfiguration>>?
    ) {
        // Loading and error emissions leave the tags already shown as they are. Only a success
        // rebuilds them.
        if (resource == null || resource.status != DataResource.Status.SUCCESS) return
        // Clearing the layout and resetting the counter keeps a repeated emission from duplicating
        // tags.
        flexboxLayout.removeAllViews()
        flagCount.element = 0
        var isOnSale = false
        val adjustedPrice = PriceFormatter.selectOptionalPrice(useComparePrice, comparePrice, salePrice)
        // A sale is detected by comparing the list price with the variant's price, or with the
        // adjusted price when there is no variant. The percentage itself comes from the adjusted
        // price. For example, list 50 and variant price 40 marks a sale.
        val percentOff = safeLet(listPrice, adjustedPrice, if (variant != null) variant.price else adjustedPrice) { original, modified, priceOverride ->
            if (original > priceOverride) {
                isOnSale = true
                PriceFormatter.discountPercent(modified, original)
            } else {
                0
            }
        } ?: 0
        // Matching is a case-insensitive substring test, so names differing only in case also
        // match.
        val vipFlag = resource.data?.firstOrNull {
            it.name.contains("vipsaleFlag", true)
        }
        // When on sale, the detail screen (PDP) always gets a discount tag, while PLP gets one
        // only for products that are not members-only.
        if (isOnSale && ((screen == FlexTagScreen.PLP && !membersOnly) || screen == FlexTagScreen.PDP)) {
            // This substring test also matches any name containing vipsaleFlag.
            val saleFlag = resource.data?.firstOrNull {
                it.name.contains("saleFlag", true)
            }
            // A VIP flag wins and always shows the percentage. Below 10% the sale tag has no
            // percentage. Otherwise the configured or default sale text gets it appended, e.g. 25
            // gives "Sale -25%", uppercased later.
            if (vipFlag != null) {
                addFlagView(context, flexboxLayout, screen, flagCount, "${vipFlag.displayName} -$percentOff%", vipFlag.color)
            } else if (percentOff < 10 && saleFlag != null) {
                addFlagView(context, flexboxLayout, screen, flagCount, saleFlag.displayName, saleFlag.color)
            } else if (percentOff < 10) {
                addFlagView(context, flexboxLayout, screen, flagCount, context.getString(R.string.flag_sale).uppercase(Locale.getDefault()), ContextCompat.getColor(context, R.color.PDPPromotionColor))
            } else if (saleFlag != null) {
                addFlagView(context, flexboxLayout, screen, flagCount, saleFlag.displayName + " -" + percentOff + "%", saleFlag.color)
            } else {
                addFlagView(context, flexboxLayout, screen, flagCount, context.getString(R.string.flag_sale).uppercase(Locale.getDefault()) + " -" + percentOff + "%", ContextCompat.getColor(context, R.color.PDPPromotionColor))
            }
        } else if (screen == FlexTagScreen.PDP && vipFlag != null) {
            addFlagView(context, flexboxLayout, screen, flagCount, vipFlag.displayName, vipFlag.color)
        }
        if (membersOnly) {
            val membersFlag = resource.data?.firstOrNull {
                it.name.contains("membersOnlyFlag", true)
            }
            if (membersFlag != null) {
                addFlagView(context, flexboxLayout, screen, flagCount, membersFlag.displayName, membersFlag.color, false, showMemberIcon = membersOnly)
            }
        }
        // The extra view is hidden first. It is shown again only on PLP when a responsible flag is
        // processed.
        view?.visibility = View.GONE
        resource.data?.filter {
            // The three special names are excluded by exact match, and flags with blank display
            // names are dropped.
            it.name != "saleFlag" && it.name != "membersOnlyFlag" && it.name != "vipsaleFlag" && !it.displayName.isBlank() && (it.displayName.isNotEmpty())
        }?.forEach { flag ->
            if (screen == FlexTagScreen.PDP || flagCount.element == 0) {
                val isResponsible = flag.name == "special_Responsible"
                if (!isPersonalized || flag.name != "special_Personalizable") {
                    addFlagView(context, flexboxLayout, screen, flagCount, flag.displayName, flag.color, isResponsible)
                }
                if (screen == FlexTagScreen.PLP && isResponsible && view != null) {
                    view.visibility = View.VISIBLE
                    view.setBackgroundColor(flag.color!!)
                }
            }
        }
    }

    private fun addFlagView(context: Context?, flexboxLayout: FlexboxLayout, flexTagScreen: FlexTagScreen, flagCount: Ref.IntRef, displayName: String?, color: Int?, isResponsible: Boolean = false, textColor: String? = "#FFFFFF", generateColor: Boolean? = false, showMemberIcon: Boolean = false) {
        // A missing name or colour adds nothing and leaves the counter unchanged.
        if (displayName == null || color == null) return
        try {
            // Passing true as the last argument attaches the inflated tag to the flexbox
            // immediately.
            val flagBinding = DataBindingUtil.inflate<ProductFlagBinding>(LayoutInflater.from(context), R.layout.view_product_tag, flexboxLayout, true)
            if (generateColor == true) {
                // Derive a grey text colour from the background's brightness
                val r: Int = (color shr 16) and 0xff
                val g: Int = (color shr 8) and 0xff
                val b: Int = (color shr 0) and 0xff
                // This weights the channels by standard luma coefficients. For white, 255 on each
                // channel gives 1.0, plus 0.66 mod 1 gives 0.66, times 16 gives 10. That becomes
                // "a", padded to "a0", giving "#a0a0a0".
                val brightnessWanted = ((0.299f * r + 0.587f * g + 0.114f * b) / 255 + 0.66f) % 1
                val grey = (brightnessWanted * 16).toInt()
                var gray = Integer.toHexString(grey)
                if (gray.length == 1) {
                    gray += "0"
                }
                val graysions = "#$gray$gray$gray"
                flagBinding.label.setTextColor(android.graphics.Color.parseColor(graysions))
            } else {
                // The text colour must contain '#' followed by six characters; the default
                // "#FFFFFF" passes. Otherwise the method returns with the tag already attached,
                // unlabelled and uncounted.
                if (!(textColor ?: "").contains("#([\\D\\d]){6}".toRegex())) { return }
                flagBinding.label.setTextColor(android.graphics.Color.parseColor(textColor))
            }
            flagBinding.label.text = displayName.uppercase(Locale.getDefault())
            val background = flagBinding.container.background
            // The fill colour is applied only when the container background is a GradientDrawable.
            if (background is GradientDrawable) {
                background.setColor(color)
            }
            // When both icon options are set, the member icon takes precedence.
            flagBinding.icon.visibility = if (isResponsible || showMemberIcon) View.VISIBLE else View.GONE
            if (showMemberIcon) {
                flagBinding.icon.setImageResource(R.drawable.ic_benefits)
            } else if (isResponsible) {
                flagBinding.icon.setImageResource(R.drawable.ic_responsible_bean)
            }
            // The counter rises only after the tag is fully set up.
            flagCount.element++
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from parsing a colour ends up here. That tag is not
            // counted, and later flags still render.
            flexTagScreen.name
        }
    }
}
