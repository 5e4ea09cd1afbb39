package product.display

import com.brisadex.brisadex.R
import android.content.Context
import android.text.ParcelableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import app.locator2.RepositoryLocator
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import de.renrifen.mad.core.text.SpannableBuilder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Every price string is built through formatPrice, which shares one currency format behind a lock.
 */
@Suppress("TooManyFunctions")
object PriceFormatter {

    /**
     * A selected size wins over a selected variant, and a variant wins over the product; with no
     * selection the product's own price is used.
     */
    @Suppress("ReturnCount")
    private fun resolvePrice(product: Product, variant: ProductVariant?, variantSize: ProductVariantSize?): Double? {
        if (variantSize == null && variant == null) return product.price
        if (variant != null && variantSize == null) return variant.price
        if (variantSize != null) return variantSize.price
        return null
    }

    /**
     * Returns the list price shown while a sale applies. Without a selected variant or size this is the
     * product's own list price (or its price); otherwise the search product's list price takes precedence.
     */
    @Suppress("ReturnCount")
    private fun resolveDisplayPrice(
        product: Product,
        isoMandator: Boolean,
        searchProduct: SearchProduct?,
        variant: ProductVariant?,
        variantSize: ProductVariantSize?,
    ): Double? {
        // This is non-null only while the product's price map holds a sale price, or a private
        // sale price for ISO mandators; null means no struck-through price.
        val listPrice = listPriceIfSale(
            isoMandator,
            findSalePrice(product),
            findPrivateSalePrice(product),
            findListPrice(product),
        )
        // With no sale and no selection this falls back to product.price, the same value
        // resolvePrice returns, so buildPriceSpans sees base equal to price and strikes nothing.
        if (variantSize == null && variant == null) return listPrice ?: product.price
        // Once a variant or size is selected, a search product's sale list price overrides the
        // product's own list price.
        if (searchProduct != null) {
            val searchListPrice = searchListPriceIfSale(searchProduct, isoMandator)
            if (searchListPrice != null) return searchListPrice
        }
        return listPrice
    }

    /**
     * This reads the search product's own fields, not the mandator-keyed price map.
     */
    private fun searchListPriceIfSale(product: SearchProduct, isoMandator: Boolean): Double? =
        listPriceIfSale(isoMandator, product.salePrice, product.privateSalePrice, product.listPrice)

    // Prices are stored under keys prefixed with the lowercased mandator code.

    private fun priceKeyPrefix(): String {
        // Locale.ROOT keeps the lowercasing independent of the device locale; a code "DE" gives
        // keys such as "de-sale-prices".
        return RepositoryLocator.settingsRepository.getMandator().dralelorServerCountry.lowercase(Locale.ROOT)
    }

    private fun findListPrice(product: Product): Double? {
        // A missing key yields null, which callers treat as "no such price".
        return product.prices["${priceKeyPrefix()}-list-prices"]
    }

    private fun findReferencePrice(product: Product): Double? {
        return product.prices["${priceKeyPrefix()}-reference-prices"]
    }

    /**
     * The mere presence of this key marks the product as on sale in listPriceIfSale.
     */
    private fun findSalePrice(product: Product): Double? {
        return product.prices["${priceKeyPrefix()}-sale-prices"]
    }

    private fun findPrivateSalePrice(product: Product): Double? {
        return product.prices["${priceKeyPrefix()}-private-sale-prices"]
    }

    /**
     * Returns true if the price should be shown with a "from" prefix, i.e. a variant is selected
     * without a size and that variant has a from-price.
     */
    private fun isFromPrice(variant: ProductVariant?, variantSize: ProductVariantSize?): Boolean {
        // Once a size is chosen the price is exact, so the "from" prefix is dropped.
        return variant != null && variantSize == null && variant.isFromPrice
    }

    /**
     * Formats a numeric price into a currency string.
     *
     * @param price The numeric price value to format.
     * @param currencyCode ISO 4217 currency code. If null, the current mandator's currency is used.
     * @return The formatted price string, or an empty string if `price` is null.
     */
    fun formatPrice(price: Double?, currencyCode: String? = null): String {
        // Currency.getInstance below throws IllegalArgumentException if this is not a valid ISO
        // 4217 code.
        val code = currencyCode ?: RepositoryLocator.settingsRepository.getMandator().currency

        return if (price == null) {
            ""
        } else {
            val currencyFormats = CurrencyFormats

            // The currency is set on this format before each use, so setting and formatting must
            // share one lock, or a concurrent call could format in another currency.
            synchronized(currencyFormats.currencyFormat) {
                currencyFormats.currencyFormat.currency = Currency.getInstance(code)

                // we need to adapt format for AU
                if (code == Mandator.AU.currency) {
                    // Replaces the format's symbols with those of the mandator locale, with "AU$"
                    // plus a space as the currency symbol.
                    applyCurrencySymbol(
                        currencyFormats.currencyFormat,
                        RepositoryLocator.settingsRepository.getMandator().locale,
                        "AU\$",
                        " ",
                    )
                }

                // The value of the synchronized block is the function's result.
                currencyFormats.currencyFormat.format(price)
            }
        }
    }

    /**
     * Replacing the symbols also replaces the grouping and decimal separators with those of
     * locale; the cast throws ClassCastException for a format that is not a DecimalFormat.
     */
    private fun applyCurrencySymbol(format: NumberFormat, locale: Locale, symbol: String, separator: String) {
        val symbols = DecimalFormatSymbols(locale)
        symbols.currencySymbol = "$symbol$separator"
        val decimalFormat = format as DecimalFormat
        decimalFormat.decimalFormatSymbols = symbols
    }

    /**
     * Builds a [CharSequence] containing a formatted price string with styled spans.
     *
     * @param textAppearance Text appearance style resource.
     * @param textColor Color resource ID for the price text.
     */
    fun buildPriceText(
        context: Context,
        currency: String?,
        price: Double?,
        @ColorRes textColor: Int = R.color.monochrome_hb_black,
        @StyleRes textAppearance: Int = R.style.TextAppearance_PriceKt_Normal_Black,
    ): CharSequence {
        // The whole price is one run carrying both the appearance and the colour span.
        return SpannableBuilder().apply {
            append(
                formatPrice(price, currency),
                TextAppearanceSpan(context, textAppearance),
                ForegroundColorSpan(ContextCompat.getColor(context, textColor)),
            )
        }.build()
    }

    /**
     * Returns "formattedPrice/amount unit", where the formatted price is [price] / [amount] *
     * [referencePriceScalar] and the shown amount is [price].
     * Returns null if [price], [amount] or [unit] is null.
     *
     * @param currency Optional ISO 4217 currency code. If null, the current mandator's currency is used.
     * @param roundAmount When true, the shown amount is cut to a whole number.
     */
    private fun formatPerUnitPrice(
        price: Double?,
        amount: Double?,
        unit: String?,
        referencePriceScalar: Double,
        currency: String?,
        roundAmount: Boolean,
    ): String? {
        // Any missing input hides the comparison price instead of showing a partial one.
        if (price == null || amount == null || unit == null) return null
        // Example: price 100, amount 50, scalar 6.5 gives 13.0. An amount of 0 yields Infinity or
        // NaN, not an exception.
        val base = price / amount * referencePriceScalar
        val formattedPrice = formatPrice(base, currency)
        // toInt truncates toward zero (2.9 becomes 2); without it a Double prints as "400.0".
        val displayAmount = if (roundAmount) price.toInt() else price
        return "$formattedPrice/$displayAmount $unit"
    }

    /**
     * Formats the item price struck through, followed by the price after item discount, when they differ.
     *
     * Uses `priceAfterItemDiscount` / `price` on [BasketProductItem].
     */
    fun BasketProductItem.formatItemDiscountedPrice(
        context: Context,
        currencyCode: String?,
        isHighlighted: Boolean = false,
    ): CharSequence = buildPriceSpans(
        context, currencyCode, priceAfterItemDiscount, price, highlighted = isHighlighted,
    )

    /** Same as [formatItemDiscountedPrice], using the price after order discount. */
    fun BasketProductItem.formatOrderDiscountedPrice(
        context: Context,
        currencyCode: String?,
        isHighlighted: Boolean,
    ): CharSequence = buildPriceSpans(
        context, currencyCode, priceAfterOrderDiscount, price, highlighted = isHighlighted,
    )

    /** Compute and format per-unit comparison price (e.g. "€ 12,87/400 ml"). */
    fun Product.formatComparePerUnit(roundAmount: Boolean = true): String? = formatPerUnitPrice(
        compareContent?.toDouble(), netContent?.toDouble(),
        compareUnit, price, currency, roundAmount,
    )

    /** Build a [CharSequence] containing the product price with styled spans. */
    fun Product.buildProductPriceText(
        context: Context,
        isoMandator: Boolean,
        searchProduct: SearchProduct? = null,
        selectedVariant: ProductVariant? = null,
        selectedVariantSize: ProductVariantSize? = null,
    ): CharSequence {
        // This is the price the customer pays now; displayPrice below is the struck-through "was"
        // price.
        val price = resolvePrice(this, selectedVariant, selectedVariantSize)
        val displayPrice = resolveDisplayPrice(this, isoMandator, searchProduct, selectedVariant, selectedVariantSize)
        val fromPrice = isFromPrice(selectedVariant, selectedVariantSize)

        // Built up front, though a search product may replace it below.
        val result = buildPriceSpans(
            context,
            currency,
            price,
            displayPrice,
            fromPrice,
        )

        // Without a selected variant or size, the search product's price takes precedence
        if (selectedVariantSize == null && selectedVariant == null && searchProduct != null) {
            // buildSearchPriceText never returns null, so with no selection a given search product
            // always decides the text.
            val searchResult = searchProduct.buildSearchPriceText(context, isoMandator)
            if (searchResult != null) return searchResult
        }
        return result
    }

    /**
     * Build a [CharSequence] containing the reference price, followed by the reference price percent
     * when present. Returns null without a reference or sale price.
     */
    fun Product.buildReferencePriceText(
        context: Context,
        @Suppress("UNUSED_PARAMETER") selectedVariant: ProductVariant? = null,
        @Suppress("UNUSED_PARAMETER") selectedVariantSize: ProductVariantSize? = null,
    ): CharSequence? {
        val referencePrice = findReferencePrice(this)
        val salePrice = findSalePrice(this)
        val currency = this.currency
        // The sale price fills the second price slot; null unless both the reference and the sale
        // price key are present.
        return buildSavingsLabel(context, currency, referencePrice, salePrice, referencePricePercent)
    }

    /**
     * Format per-unit comparison price for a [SearchProduct].
     * Delegates to [formatComparePrice] with SearchProduct's fields.
     */
    fun SearchProduct.formatSearchComparePrice(): String? = formatComparePrice(
        compareContent, netContent,
        compareUnit, price, currency,
    )

    /** Core per-unit price calculation, with the shown amount cut to a whole number. */
    fun formatComparePrice(
        compareContent: Double?,
        netContent: Double?,
        compareUnit: String?,
        price: Double,
        currency: String?,
    ): String? = formatPerUnitPrice(compareContent, netContent, compareUnit, price, currency, roundAmount = true)

    /**
     * Builds the price text for the given prices. While a sale applies, the list price is shown
     * struck through before the current price; a given [priceMax] adds the "from" prefix.
     */
    fun buildProductPriceSpans(
        context: Context,
        isoMandator: Boolean = false,
        price: Double? = null,
        priceMax: Double? = null,
        salePrice: Double? = null,
        privateSalePrice: Double? = null,
        listPrice: Double? = null,
        currencyCode: String? = null,
    ): CharSequence {
        // For ISO mandators a private sale price beats the sale price, which beats the regular
        // price.
        val currentPrice = choosePrice(isoMandator, price, salePrice, privateSalePrice)
        val basePrice = listPriceIfSale(isoMandator, salePrice, privateSalePrice, listPrice)
        // Only the presence of priceMax matters, not its value.
        val fromPrice = hasValue(priceMax)

        return buildPriceSpans(
            context,
            currencyCode,
            currentPrice,
            basePrice,
            fromPrice,
        )
    }

    private fun choosePrice(
        isoMandator: Boolean,
        price: Double?,
        salePrice: Double?,
        privateSalePrice: Double?,
    ): Double? {
        // Example: price 100, sale 80, private sale 70 gives 70 for ISO mandators and 80
        // otherwise.
        val currentPrice = salePrice ?: price
        return if (isoMandator) privateSalePrice ?: currentPrice else currentPrice
    }

    /** Build a [CharSequence] for a search-result price (convenience wrapper). */
    fun SearchProduct.buildSearchPriceText(
        context: Context,
        isoMandator: Boolean,
    ): CharSequence = buildProductPriceSpans(
        context,
        isoMandator,
        price,
        priceMax,
        salePrice,
        privateSalePrice,
        listPrice,
        currency,
    )

    /**
     * Builds the reference price text from [referencePrice] and [salePrice]; returns null unless
     * both are given.
     */
    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    fun buildReferencePriceSpans(
        context: Context,
        price: Double? = null,
        referencePrice: Double? = null,
        salePrice: Double? = null,
        privateSalePrice: Double? = null,
        currencyCode: String? = null,
        savingsLabel: String? = null,
    ): CharSequence? {
        // Only the currency, reference price, sale price and label reach the output.
        return buildSavingsLabel(context, currencyCode, referencePrice, salePrice, savingsLabel)
    }

    /** Build a [CharSequence] for a search-result reference price (convenience wrapper). */
    fun SearchProduct.buildSearchReferencePriceText(
        context: Context,
    ): CharSequence? = buildReferencePriceSpans(
        context,
        price,
        referencePrice,
        salePrice,
        privateSalePrice,
        currency,
        referencePricePercent,
    )

    /**
     * Shows [basePrice] after a label, followed by [savingsLabel] when it is not blank.
     * Returns null unless both [basePrice] and [listPrice] are given.
     */
    private fun buildSavingsLabel(
        context: Context,
        currencyCode: String?,
        basePrice: Double?,
        listPrice: Double?,
        savingsLabel: String?,
        labelColor: Int = R.color.text_price_reference,
        labelAppearance: Int = R.style.TextAppearance_MAD_Responsive_S_NonBlack,
    ): CharSequence? {
        // Null lets callers hide the reference line when either price is missing.
        if (basePrice == null || listPrice == null) return null
        return SpannableBuilder().apply {
            val savingsPrefix = context.getString(R.string.price_sale_savings_badge_format)
            append(
                savingsPrefix,
                TextAppearanceSpan(context, labelAppearance),
                ForegroundColorSpan(ContextCompat.getColor(context, labelColor)),
            )
            // The separating spaces carry only the appearance span, no colour.
            append(" ", TextAppearanceSpan(context, labelAppearance))
            append(
                formatPrice(basePrice, currencyCode),
                TextAppearanceSpan(context, labelAppearance),
                ForegroundColorSpan(ContextCompat.getColor(context, labelColor)),
            )
            // An empty or blank label adds no suffix and no trailing space.
            if (savingsLabel != null && savingsLabel.isNotBlank()) {
                val percentSuffix = context.getString(R.string.product_reference_savings_suffix, savingsLabel)
                append(" ", TextAppearanceSpan(context, labelAppearance))
                append(
                    percentSuffix,
                    TextAppearanceSpan(context, labelAppearance),
                    ForegroundColorSpan(ContextCompat.getColor(context, labelColor)),
                )
            }
        }.build()
    }

    /**
     * Formats the two space-separated words in swapped order via
     * R.string.eu_personalization_preformatted. Text without a space is returned as is.
     */
    fun CharSequence.swapWordOrder(context: Context): CharSequence {
        // Splits on every space; with more than two words, only the first two are used.
        if (contains(" ")) {
            val parts = split(" ")
            // contains(" ") guarantees at least two parts, so parts[1] exists, though it may be
            // empty.
            return context.getString(R.string.eu_personalization_preformatted, parts[1], parts[0])
        }
        return this
    }

    /** Returns how many percent [price] lies below [sale], or 0 if it doesn't or either is not positive. */
    fun discountPercent(price: Double, sale: Double): Int {
        // Returns 0 for non-positive inputs or when price is not below sale, so no negative or
        // undefined discount arises.
        if (price <= 0 || sale <= 0 || price >= sale) return 0
        // Example: price 66.7, sale 100 gives 33.3, truncated to 33.
        return maxOf(100 - (price / sale * 100), 0.0).toInt()
    }

    /**
     * Builds the price text. When [base] is given and differs from [price], the base price is shown
     * first, struck through, followed by [price] in a separate color.
     */
    private fun buildPriceSpans(
        context: Context,
        currency: String?,
        price: Double?,
        base: Double? = null,
        isFromPrice: Boolean = false,
        highlighted: Boolean = false,
        @ColorRes textColor: Int = R.color.monochrome_hb_black,
        @StyleRes textAppearance: Int = R.style.TextAppearance_MAD_Responsive_S_Price,
    ): CharSequence = SpannableBuilder().apply {
        var leadingText = formatPrice(price, currency)
        var trailingText: String? = null
        // Equal prices produce a single plain price with no strike.
        if (base != null && base != price) {
            // When they differ, the base comes first and is struck through; the current price
            // follows.
            trailingText = leadingText
            leadingText = formatPrice(base, currency)
        }
        // The "from" prefix wraps the leading text, which is the base price whenever a struck base
        // is shown.
        if (isFromPrice) leadingText = context.getString(R.string.price_from_bullet_format, leadingText)
        var baseWeight = mutableListOf<ParcelableSpan>(
            TextAppearanceSpan(context, textAppearance),
            ForegroundColorSpan(ContextCompat.getColor(context, textColor)),
        )
        // The strike applies only to the leading base price, never to the current price.
        if (trailingText != null) baseWeight.add(StrikethroughSpan())
        append(leadingText, *baseWeight.toTypedArray())
        if (trailingText != null) {
            // The separating space is unstyled.
            append(" ")
            append(
                trailingText,
                TextAppearanceSpan(context, textAppearance),
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        if (highlighted) R.color.siblings_base else R.color.font_standard,
                    ),
                ),
            )
        }
    }.build()

    /**
     * Returns the list price when a sale price is active (sale, or private sale for ISO mandators),
     * null otherwise. Used as the "was" price in sale price displays.
     */
    private fun listPriceIfSale(isoMandator: Boolean, salePrice: Double?, privateSalePrice: Double?, listPrice: Double?): Double? {
        // A private sale price only counts as a sale for ISO mandators.
        val isOnSale = salePrice != null || (isoMandator && privateSalePrice != null)
        return if (isOnSale) listPrice else null
    }

    /** Returns [privateSalePrice] for ISO mandators when it is given, else [salePrice]. */
    fun selectOptionalPrice(
        isoMandator: Boolean,
        salePrice: Double?,
        privateSalePrice: Double?,
    ): Double? = if (isoMandator && privateSalePrice != null) privateSalePrice else salePrice

    private fun hasValue(priceMax: Double?): Boolean = priceMax != null
}
