/*
 * Binds a content-managed head teaser to its views: text, colors, call-to-action buttons, image,
 * alignment and outer padding, plus an optional tooltip button. Both binders, bindHeadTeaser for
 * the image layout and bindTeaserWithClicks for the player layout, first call applyTeaserLayout,
 * which sizes the root, paints the background and hands off to bindTeaserContent for the text,
 * button and ConstraintSet work. Click wiring is split: bindTeaserContent gives each button its
 * own link only outside the single-title case, and the binders then attach listeners when the CTA
 * is hidden or exactly one link has a title, all pointing at one chosen link. Every navigation
 * ends in onCTAClick, with href and category id defaulted to empty strings, while padding and the
 * two background strips are set on their own through applyBackgroundPadding.
 */
package app.teaser

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.binding.AemContentAreaBinding
import app.ui.binding.AemContentBindingBase
import app.ui.binding.ContentPlayerBase
import app.ui.util.ButtonStyles
import app.util5.parseColorOrNull
import callback.CombineFunction
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.shop.aem.modules.AEMContentArea
import com.brisadex.repositories.repository.shop.aem.modules.AEMHeadTeaser
import com.brisadex.repositories.repository.shop.aem.modules.AEMLinkItem
import com.brisadex.repositories.repository.shop.aem.modules.AEMTooltip
import convert.DimensionConverter
import de.renrifen.mad.core.extensions.isLandscape
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.extensions.setGone
import kotlin.reflect.KClass

/**
 * Public entry for the player layout; every argument goes unchanged to bindTeaserWithClicks, so
 * layout, content and click wiring happen in that order.
 */
fun bindTeaser(
    binding: ContentPlayerBase,
    headTeaser: AEMHeadTeaser,
    showFullWidth: Boolean,
    showAsBottomContent: Boolean,
    onCTAClick: CombineFunction?,
    hasAemTooltip: Boolean,
    colorResolver: ColorResolver
) = bindTeaserWithClicks(
    binding = binding,
    headTeaser = headTeaser,
    showFullWidth = showFullWidth,
    showAsBottomContent = showAsBottomContent,
    onCTAClick = onCTAClick,
    hasAemTooltip = hasAemTooltip,
    colorResolver = colorResolver
)

/**
 * Public wrapper that passes its arguments in the same order to bindTooltipButton.
 */
fun bindTooltip(
    context: Context,
    isTooltipVisible: Boolean,
    aemTooltip: AEMTooltip?,
    button: ImageButton
) = bindTooltipButton(context, isTooltipVisible, aemTooltip, button)

/**
 * Public wrapper over collapseView; type chooses which LayoutParams class replaces the view's
 * params.
 */
fun collapse(view: View, type: KClass<*>) = collapseView(view, type)

/**
 * Returns the usable window width in pixels, which applyTeaserLayout scales to size a teaser that
 * is not full width.
 */
private fun Context.screenWidth(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val width: Int
    // On API 30 and above the width comes from the current window bounds, not the whole display.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        // Insets are read ignoring visibility, so system bars are subtracted even while hidden;
        // for example 1080 bounds with 0 left and 0 right insets gives 1080.
        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        width = metrics.bounds.width() - insets.left - insets.right
    } else {
        val outMetrics = DisplayMetrics()
        // Below API 30 the default display's widthPixels is used, with no inset subtraction.
        windowManager.defaultDisplay.getMetrics(outMetrics)
        width = outMetrics.widthPixels
    }
    return width
}

// Hides the view without removing it from the layout and resets its margins and padding
private fun collapseView(view: View, type: KClass<*>) {
    // INVISIBLE, unlike GONE, keeps the view in layout, so siblings constrained to it keep their
    // anchor; zeroed margins and padding keep the space it takes small.
    view.visibility = View.INVISIBLE
    // The new params carry none of the view's earlier constraints or margins; any type other than
    // these two keeps the current params and only clears padding.
    if (type == ConstraintLayout::class) {
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 0, 0)
        view.layoutParams = params
    } else if (type == LinearLayout::class) {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 0, 0)
        view.layoutParams = params
    }
    view.setPadding(0, 0, 0, 0)
}

private fun bindTooltipButton(context: Context, isTooltipVisible: Boolean, aemTooltip: AEMTooltip?, imageButton: ImageButton) {
    // The button is hidden when tooltips are off for this teaser or no tooltip data exists,
    // whichever holds.
    if (!isTooltipVisible || aemTooltip == null) {
        imageButton.visibility = View.GONE
    } else {
        imageButton.visibility = View.VISIBLE

        // Only an explicit true picks the info icon; false and null both get the question icon.
        if (aemTooltip.primaryStyle == true) {
            imageButton.setImageResource(R.drawable.ic_tooltip_info)
        } else {
            imageButton.setImageResource(R.drawable.ic_tooltip_question)
        }

        imageButton.setOnClickListener {
            // The OK button gets a null listener, so pressing it only closes the dialog; the
            // dialog shows tooltipText as read at click time.
            AlertDialog.Builder(context).setMessage(aemTooltip.tooltipText).setPositiveButton(R.string.dialog_ok, null).show()
        }
    }
}

// True when exactly one of the two link items has a title
private fun AEMContentArea.hasSingleLinkTitle(): Boolean {
    // Example: first title "Shop" and second null gives true xor false, so true; both present or
    // both null give false. An empty title still counts as present here.
    return (firstLinkItem?.title != null) xor (secondLinkItem?.title != null)
}

private fun applyTeaserLayout(
    headTeaser: AEMHeadTeaser,
    showFullWidth: Boolean,
    showAsBottomContent: Boolean,
    containerView: View,
    container: ConstraintLayout,
    binding: AemContentAreaBinding,
    onCTAClick: CombineFunction?,
    hasAemTooltip: Boolean,
    colorResolver: ColorResolver
) {
    // A teaser that is not full width gets 80% of the screen width; for 1080 px that is 864 px
    // after rounding.
    if (!showFullWidth) {
        containerView.apply {
            val screenWidth = context.screenWidth()
            val width = DimensionConverter.roundToInt(screenWidth * 0.8F)
            layoutParams.width = width
        }
    }

    // The background color is set on the inner container before content binding, which paints text
    // and buttons over it.
    container.setBackgroundColor(colorResolver.colorOrDefault(headTeaser.backgroundColor))
    // All content, button and constraint work happens here; the callers attach their own click
    // listeners only after this returns.
    binding.bindTeaserContent(headTeaser, container, showAsBottomContent, onCTAClick, hasAemTooltip, colorResolver)
}

private fun AemContentAreaBinding.bindTeaserContent(
    headTeaser: AEMHeadTeaser,
    container: ConstraintLayout,
    showAsBottomContent: Boolean,
    onCTAClick: CombineFunction?,
    hasAemTooltip: Boolean,
    colorResolver: ColorResolver
) {
    // Resolves the spacing dimensions once to pixels; they become the margins and paddings applied
    // below.
    val spacingH2 = root.resources.getDimensionPixelSize(R.dimen.spacing_16)
    val spacingH3 = root.resources.getDimensionPixelSize(R.dimen.spacing_8)
    val spacingText = root.resources.getDimensionPixelSize(R.dimen.spacing_default)
    val spacingButton = root.resources.getDimensionPixelSize(R.dimen.spacing_12)
    val spacingFrame = root.resources.getDimensionPixelSize(R.dimen.spacing_32)
    // Despite its name this picks the bottom padding of contentFrame: with no video, bottom
    // content or a shown tooltip gives spacing_never; any video gives spacing_4; otherwise
    // spacing_32. Example: showAsBottomContent false, a tooltip set but hasAemTooltip false, no
    // video, gives spacing_32.
    val horizontalMargin = if ((showAsBottomContent || (hasAemTooltip && headTeaser.tooltip != null)) && headTeaser.video == null) {
        R.dimen.spacing_never
    } else if (headTeaser.video != null) {
        R.dimen.spacing_4
    } else {
        R.dimen.spacing_32
    }
    val paddingBottomDp = root.resources.getDimensionPixelSize(horizontalMargin)

    // Each text view with text gets fresh ConstraintLayout params carrying only a top margin; this
    // drops its old constraints, so the ConstraintSet blocks further down must run afterwards to
    // rebuild the vertical chain.
    if (!headTeaser.contentArea?.headline?.text.isNullOrEmpty()) {
        tvHeadline.visibility = View.VISIBLE

        val marginLayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        marginLayoutParams.setMargins(0, spacingH2, 0, 0)
        tvHeadline.layoutParams = marginLayoutParams
    } else {
        // An empty or missing headline is collapsed rather than set GONE, so subline and text can
        // still anchor to it.
        collapseView(tvHeadline, ConstraintLayout::class)
    }

    if (!headTeaser.contentArea?.subline?.text.isNullOrEmpty()) {
        tvSubline.visibility = View.VISIBLE

        val marginLayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        marginLayoutParams.setMargins(0, spacingH3, 0, 0)
        tvSubline.layoutParams = marginLayoutParams
    } else {
        collapseView(tvSubline, ConstraintLayout::class)
    }

    if (!headTeaser.contentArea?.text.isNullOrEmpty()) {
        tvText.visibility = View.VISIBLE

        val marginLayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        marginLayoutParams.setMargins(0, spacingText, 0, 0)
        tvText.layoutParams = marginLayoutParams
    } else {
        collapseView(tvText, ConstraintLayout::class)
    }

    // Text is assigned even for collapsed views, so a null headline leaves an empty invisible
    // view, not stale text from an earlier bind.
    tvHeadline.text = headTeaser.contentArea?.headline?.text
    tvHeadline.contentDescription = headTeaser.contentArea?.headline?.text
    // A missing uppercase flag means mixed case.
    tvHeadline.isAllCaps = headTeaser.contentArea?.headline?.uppercase ?: false
    // The headline color is resolved from the invert flag, brand and the parsed headline color
    // string, which is null when headline or color is missing.
    tvHeadline.setTextColor(
        colorResolver.resolveColor(
            headTeaser.contentArea?.invert,
            headTeaser.brand,
            headTeaser.contentArea?.headline?.color?.parseColorOrNull()
        )
    )

    tvSubline.text = headTeaser.contentArea?.subline?.text
    tvSubline.contentDescription = headTeaser.contentArea?.subline?.text
    tvSubline.isAllCaps = headTeaser.contentArea?.subline?.uppercase ?: false
    // The subline goes through resolveColorWithOverride rather than resolveColor, with the same
    // three inputs taken from the subline.
    tvSubline.setTextColor(
        colorResolver.resolveColorWithOverride(
            headTeaser.contentArea?.invert,
            headTeaser.brand,
            headTeaser.contentArea?.subline?.color?.parseColorOrNull()
        )
    )

    tvText.text = headTeaser.contentArea?.text
    tvText.contentDescription = headTeaser.contentArea?.text
    // Body text has no color of its own; only invert and brand decide it.
    tvText.setTextColor(colorResolver.colorForState(headTeaser.contentArea?.invert, headTeaser.brand))

    // A hidden CTA or an extra-small image hides both buttons whatever the link titles are.
    if (headTeaser.hideCta != true && headTeaser.extraSmallImage != true) {
        // In the single-title case the button shows its title and is made clickable, but no
        // listener is set here; bindHeadTeaser or bindTeaserWithClicks attaches one afterwards.
        if (headTeaser.contentArea?.hasSingleLinkTitle() == true) {
            val firstTitle = headTeaser.contentArea?.firstLinkItem?.title
            if (firstTitle != null) {
                btnFirst.setGone(false)
                btnFirst.text = firstTitle
                btnFirst.isClickable = true
                btnFirst.isFocusable = true
            } else {
                btnFirst.setGone(true)
            }
            val secondTitle = headTeaser.contentArea?.secondLinkItem?.title
            if (secondTitle != null) {
                btnSecond.setGone(false)
                btnSecond.text = secondTitle
                btnSecond.isClickable = true
                btnSecond.isFocusable = true
            } else {
                btnSecond.setGone(true)
            }
        } else {
            // With both titles or neither, each shown button is wired to its own link through
            // resolveFirstLinkClick or resolveSecondLinkClick.
            btnFirst.isClickable = true
            btnSecond.isClickable = true
            btnFirst.isFocusable = true
            btnSecond.isFocusable = true
            val firstTitle = headTeaser.contentArea?.firstLinkItem?.title
            if (firstTitle != null) {
                btnFirst.setGone(false)
                btnFirst.text = firstTitle
                btnFirst.setOnClickListener {
                    resolveFirstLinkClick(onCTAClick, headTeaser, it)
                }
            } else {
                btnFirst.setGone(true)
            }

            val secondTitle = headTeaser.contentArea?.secondLinkItem?.title
            if (secondTitle != null) {
                btnSecond.setGone(false)
                btnSecond.text = secondTitle
                btnSecond.setOnClickListener {
                    resolveSecondLinkClick(onCTAClick, headTeaser, it)
                }
            } else {
                btnSecond.setGone(true)
            }
        }
    } else {
        btnFirst.setGone(true)
        btnSecond.setGone(true)
    }
    // Button colors are applied whether or not the button is visible; SECONDARY uses applyColors
    // with the fallback-brand color, any other or missing style gets a filled background.
    if (headTeaser.contentArea?.firstLinkItem?.style == AEMLinkItem.Style.SECONDARY) {
        ButtonStyles.applyColors(
            btnFirst,
            colorResolver.colorForFallbackBrand(
                headTeaser.contentArea?.invert,
                headTeaser.contentArea?.firstLinkItem?.brand
            ),
            8
        )
    } else {
        // For the filled style, text takes the inverse color and background the brand color, both
        // from the first link's brand and the area's invert flag.
        val textColor = colorResolver.colorForInverse(
            headTeaser.contentArea?.invert,
            headTeaser.contentArea?.firstLinkItem?.brand
        )
        val backgroundColor = colorResolver.colorForBrand(
            headTeaser.contentArea?.invert,
            headTeaser.contentArea?.firstLinkItem?.brand
        )
        ButtonStyles.applyBackgroundColor(btnFirst, backgroundColor)
        btnFirst.setTextColor(textColor)
    }

    // Same color rules as for the first button, driven by the second link's style and brand.
    if (headTeaser.contentArea?.secondLinkItem?.style == AEMLinkItem.Style.SECONDARY) {
        ButtonStyles.applyColors(
            btnSecond,
            colorResolver.colorForFallbackBrand(
                headTeaser.contentArea?.invert,
                headTeaser.contentArea?.secondLinkItem?.brand
            ),
            8
        )
    } else {
        val textColor = colorResolver.colorForInverse(
            headTeaser.contentArea?.invert,
            headTeaser.contentArea?.secondLinkItem?.brand
        )
        val backgroundColor = colorResolver.colorForBrand(
            headTeaser.contentArea?.invert,
            headTeaser.contentArea?.secondLinkItem?.brand
        )
        ButtonStyles.applyBackgroundColor(btnSecond, backgroundColor)
        btnSecond.setTextColor(textColor)
    }

    // An extra-small image drops the spacer margin and the vertical frame padding so the content
    // sits tight.
    if (headTeaser.extraSmallImage == true) {
        val marginLayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        marginLayoutParams.setMargins(0, 0, 0, 0)
        spacer.layoutParams = marginLayoutParams
        contentFrame.setPadding(spacingText, 0, spacingText, 0)
    } else {
        val marginLayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        marginLayoutParams.setMargins(0, spacingButton, 0, 0)
        spacer.layoutParams = marginLayoutParams
        contentFrame.setPadding(spacingText, spacingFrame, spacingText, spacingFrame)

        // The spacer's top is reattached to clContent's bottom (ConstraintSet side 3 is TOP, 4 is
        // BOTTOM), placing the button row under the text block.
        val params = ConstraintSet()
        params.clone(contentFrame)
        params.clear(spacer.id, 3)
        params.connect(spacer.id, 3, clContent.id, 4)
        params.applyTo(contentFrame)
    }
    // This call runs on both branches and sets the frame padding that takes effect, with the
    // bottom value picked by the horizontalMargin choice near the top.
    contentFrame.setPadding(spacingText, spacingFrame, spacingText, paddingBottomDp)

    // The container is collapsed only when both buttons are GONE; one visible button keeps the row
    // shown.
    if (btnFirst.visibility == View.GONE && btnSecond.visibility == View.GONE) {
        collapseView(aemContentButtonContainer, LinearLayout::class)
    } else {
        aemContentButtonContainer.visibility = View.VISIBLE
        val params = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        aemContentButtonContainer.layoutParams = params
    }
    // switchHeadline true stacks headline, subline, text from the parent top (id 0 is the parent);
    // false puts the subline first, then headline, then text. Bottom links are cleared first so
    // the chain runs only top to bottom.
    if (headTeaser.contentArea?.switchHeadline == true) {
        val params = ConstraintSet()
        params.clone(clContent)
        params.clear(tvHeadline.id, 4)
        params.clear(tvSubline.id, 4)
        params.connect(tvHeadline.id, 3, 0, 3)
        params.connect(tvSubline.id, 3, tvHeadline.id, 4)
        params.connect(tvText.id, 3, tvSubline.id, 4)
        params.applyTo(clContent)
    } else {
        val params = ConstraintSet()
        params.clone(clContent)
        params.clear(tvHeadline.id, 4)
        params.clear(tvSubline.id, 4)
        params.connect(tvSubline.id, 3, 0, 3)
        params.connect(tvHeadline.id, 3, tvSubline.id, 4)
        params.connect(tvText.id, 3, tvHeadline.id, 4)
        params.applyTo(clContent)
    }

    // The button row uses zero width plus a weight: 5 on a landscape tablet, 6 on a tablet or in
    // landscape, 10 otherwise.
    val firstButtonWeight = if (root.context.isTablet() && root.context.isLandscape()) {
        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5F)
    } else {
        if (root.context.isTablet() || root.context.isLandscape()) {
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 6F)
        } else {
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 10F)
        }
    }
    aemContentButtonContainer.layoutParams = firstButtonWeight

    // Vertical placement of contentFrame inside the container; the small- variants act like their
    // plain names, and any other value, null included, keeps the current constraints.
    when (headTeaser.verticalAlignment) {
        "top", "small-top" -> {
            val params = ConstraintSet()
            params.clone(container)
            // Clearing the bottom link before pinning the top leaves the frame hanging from the
            // top edge.
            params.clear(contentFrame.id, 4)
            params.connect(contentFrame.id, 3, 0, 3)
            params.applyTo(container)
        }
        "bottom", "small-bottom" -> {
            val params = ConstraintSet()
            params.clone(container)
            // Clearing the top link before pinning the bottom leaves the frame resting on the
            // bottom edge.
            params.clear(contentFrame.id, 3)
            params.connect(contentFrame.id, 4, 0, 4)
            params.applyTo(container)
        }
        "middle", "small-middle" -> {
            val params = ConstraintSet()
            params.clone(container)
            // Linking both top and bottom to the parent centers the frame vertically.
            params.connect(contentFrame.id, 3, 0, 3)
            params.connect(contentFrame.id, 4, 0, 4)
            params.applyTo(container)
        }
        else -> {
            //do nothing
        }
    }

    // Horizontal alignment moves the constraints and also sets text alignment and gravity on
    // spacer and button row, so text and buttons line up; unknown values change nothing.
    when (headTeaser.horizontalAlignment) {
        "right", "small-right" -> {
            val params = ConstraintSet()
            params.clone(clContent)
            // Side 6 is START and 7 is END; the start links are cleared so the views attach only
            // to the parent end.
            params.clear(tvHeadline.id, 6)
            params.clear(tvSubline.id, 6)
            params.clear(tvText.id, 6)
            params.connect(tvHeadline.id, 7, 0, 7)
            params.connect(tvSubline.id, 7, 0, 7)
            params.connect(tvText.id, 7, 0, 7)
            params.applyTo(clContent)

            tvHeadline.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            tvSubline.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            tvText.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            spacer.gravity = Gravity.END
            aemContentButtonContainer.gravity = Gravity.END
        }
        "center", "small-center" -> {
            val params = ConstraintSet()
            params.clone(clContent)
            // Linking both start and end to the parent centers each text view.
            params.connect(tvHeadline.id, 6, 0, 6)
            params.connect(tvSubline.id, 6, 0, 6)
            params.connect(tvText.id, 6, 0, 6)
            params.connect(tvHeadline.id, 7, 0, 7)
            params.connect(tvSubline.id, 7, 0, 7)
            params.connect(tvText.id, 7, 0, 7)
            params.applyTo(clContent)

            tvHeadline.textAlignment = View.TEXT_ALIGNMENT_CENTER
            tvSubline.textAlignment = View.TEXT_ALIGNMENT_CENTER
            tvText.textAlignment = View.TEXT_ALIGNMENT_CENTER
            spacer.gravity = Gravity.CENTER_HORIZONTAL
            aemContentButtonContainer.gravity = Gravity.CENTER_HORIZONTAL
        }
        "small-left", "left" -> {
            val params = ConstraintSet()
            params.clone(clContent)
            params.clear(tvHeadline.id, 7)
            params.clear(tvSubline.id, 7)
            params.clear(tvText.id, 7)
            // The left case also clears the button row's end link, which right and center do not
            // touch.
            params.clear(aemContentButtonContainer.id, 7)
            params.connect(tvHeadline.id, 6, 0, 6)
            params.connect(tvSubline.id, 6, 0, 6)
            params.connect(tvText.id, 6, 0, 6)
            params.applyTo(clContent)

            tvHeadline.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            tvSubline.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            tvText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            spacer.gravity = Gravity.START
            aemContentButtonContainer.gravity = Gravity.START
        }
        else -> {
            // do nothing
        }
    }
}

/**
 * Binds the image teaser layout: layout and content first, then the image, its aspect ratio and
 * the single-link click wiring. Defaults give a full-width teaser that keeps an empty image slot.
 */
internal fun AemContentBindingBase.bindHeadTeaser(
    headTeaser: AEMHeadTeaser,
    showEmptyImageContainer: Boolean = true,
    showFullWidth: Boolean = true,
    showAsBottomContent: Boolean = false,
    useLandscapeImage: Boolean = false,
    aspectRatio: String?,
    onCTAClick: CombineFunction?,
    hasAemTooltip: Boolean = false,
    colorResolver: ColorResolver
) {
    applyTeaserLayout(
        headTeaser = headTeaser,
        showFullWidth = showFullWidth,
        showAsBottomContent = showAsBottomContent,
        containerView = root,
        container = clHeadTeaserContainer,
        binding = aemContent,
        onCTAClick = onCTAClick,
        hasAemTooltip = hasAemTooltip,
        colorResolver = colorResolver
    )

    // The image shows only for a valid URL and when the background color gets no override; with
    // useLandscapeImage the landscape URL is loaded even though only the plain URL was checked.
    if (URLUtil.isValidUrl(headTeaser.image?.url) && !colorResolver.hasColorOverride(headTeaser.backgroundColor)) {
        ivHeadTeaser.visibility = View.VISIBLE
        if (useLandscapeImage) {
            ivHeadTeaser.setImageURI(headTeaser.image?.landscapeUrl)
        } else {
            ivHeadTeaser.setImageURI(headTeaser.image?.url)
        }
    } else {
        // INVISIBLE keeps the image's space in the layout, GONE removes it.
        ivHeadTeaser.visibility = if (showEmptyImageContainer) View.INVISIBLE else View.GONE
    }
    // The cast needs the image to sit in a ConstraintLayout; aspectRatio goes straight to
    // dimensionRatio, such as "16:9".
    val params = (ivHeadTeaser.layoutParams as ConstraintLayout.LayoutParams)
    params.dimensionRatio = aspectRatio
    ivHeadTeaser.layoutParams = params

    // With a hidden CTA or one title, the first link with a non-empty title is chosen, else the
    // second. Example: first title "" and second null makes hasSingleLinkTitle true, yet no link
    // is chosen, so no listener is attached. An extra-small image also stops all wiring here.
    if ((headTeaser.hideCta == true || headTeaser.contentArea?.hasSingleLinkTitle() == true)) {
        when {
            !headTeaser.contentArea?.firstLinkItem?.title.isNullOrEmpty() -> headTeaser.contentArea?.firstLinkItem
            !headTeaser.contentArea?.secondLinkItem?.title.isNullOrEmpty() -> headTeaser.contentArea?.secondLinkItem
            else -> null
        }?.takeIf { headTeaser.extraSmallImage != true }?.let { link ->
            ivHeadTeaser.setOnClickListener { navigateImage(onCTAClick, link, it) }
            // Image and both buttons all go to the one chosen link; a button gets a listener only
            // if its link item exists, even when its own title is missing.
            if (headTeaser.contentArea?.firstLinkItem != null) {
                aemContent.btnFirst.setOnClickListener {
                    navigateFirstButton(
                        onCTAClick,
                        link,
                        it
                    )
                }
            }
            if (headTeaser.contentArea?.secondLinkItem != null) {
                aemContent.btnSecond.setOnClickListener {
                    navigateSecondButton(
                        onCTAClick,
                        link,
                        it
                    )
                }
            }
        }
    }
}

/**
 * Forwards the link to onCTAClick with href and category id turned to empty strings when null;
 * refinement filter and link type pass through, and a null callback makes the click do nothing.
 */
private fun navigateFirstButton(onCTAClick: CombineFunction?, link: AEMLinkItem, view: View) {
    onCTAClick?.invoke(
        link.href ?: "",
        link.categoryId ?: "",
        link.categoryRefinementFilter,
        link.linkType
    )
}

/**
 * Same forwarding as navigateFirstButton, used for the second button in the single-link case.
 */
private fun navigateSecondButton(onCTAClick: CombineFunction?, link: AEMLinkItem, view: View) {
    onCTAClick?.invoke(
        link.href ?: "",
        link.categoryId ?: "",
        link.categoryRefinementFilter,
        link.linkType
    )
}

/**
 * Same forwarding, used when the teaser image is tapped.
 */
private fun navigateImage(onCTAClick: CombineFunction?, link: AEMLinkItem, view: View) {
    onCTAClick?.invoke(
        link.href ?: "",
        link.categoryId ?: "",
        link.categoryRefinementFilter,
        link.linkType
    )
}

/**
 * Same forwarding, used when the video view or its placeholder is tapped.
 */
private fun navigateVideo(onCTAClick: CombineFunction?, item: AEMLinkItem, view: View) {
    onCTAClick?.invoke(
        item.href ?: "",
        item.categoryId ?: "",
        item.categoryRefinementFilter,
        item.linkType
    )
}

/**
 * Player-layout counterpart of bindHeadTeaser: same layout and content step, then single-link
 * wiring that targets the video area rather than an image.
 */
private fun bindTeaserWithClicks(
    binding: ContentPlayerBase,
    headTeaser: AEMHeadTeaser,
    showFullWidth: Boolean,
    showAsBottomContent: Boolean,
    onCTAClick: CombineFunction?,
    hasAemTooltip: Boolean,
    colorResolver: ColorResolver
) {
    applyTeaserLayout(
        headTeaser = headTeaser,
        showFullWidth = showFullWidth,
        showAsBottomContent = showAsBottomContent,
        containerView = binding.root,
        container = binding.clHeadTeaserContainer,
        binding = binding.aemContent,
        onCTAClick = onCTAClick,
        hasAemTooltip = hasAemTooltip,
        colorResolver = colorResolver
    )

    // The link is chosen as in bindHeadTeaser, but extraSmallImage does not block wiring here.
    if ((headTeaser.hideCta == true || headTeaser.contentArea?.hasSingleLinkTitle() == true)) {
        when {
            !headTeaser.contentArea?.firstLinkItem?.title.isNullOrEmpty() -> headTeaser.contentArea?.firstLinkItem
            !headTeaser.contentArea?.secondLinkItem?.title.isNullOrEmpty() -> headTeaser.contentArea?.secondLinkItem
            else -> null
        }?.let { item ->
            if (headTeaser.hideCta == true) {
                // Only with a hidden CTA is the video area clickable; the target is whichever of
                // video view and placeholder is visible at bind time, so a later visibility change
                // does not move the listener.
                val videoView = if (binding.pvVideoView.visibility == View.VISIBLE) {
                    binding.pvVideoView
                } else {
                    binding.videoPlaceholder
                }
                videoView.setOnClickListener {
                    navigateVideo(
                        onCTAClick,
                        item,
                        it
                    )
                }
            }

            // Both buttons route to the same chosen item, replacing any listener bindTeaserContent
            // set.
            if (headTeaser.contentArea?.firstLinkItem != null) {
                binding.aemContent.btnFirst.setOnClickListener {
                    navigateTeaserFirst(
                        onCTAClick,
                        item,
                        it
                    )
                }
            }
            if (headTeaser.contentArea?.secondLinkItem != null) {
                binding.aemContent.btnSecond.setOnClickListener {
                    navigateTeaserSecond(
                        onCTAClick,
                        item,
                        it
                    )
                }
            }
        }
    }
}

/**
 * Same forwarding as the other navigate helpers, for the first button of the player layout.
 */
private fun navigateTeaserFirst(onCTAClick: CombineFunction?, item: AEMLinkItem, view: View) {
    onCTAClick?.invoke(
        item.href ?: "",
        item.categoryId ?: "",
        item.categoryRefinementFilter,
        item.linkType
    )
}

/**
 * Same forwarding, for the second button of the player layout.
 */
private fun navigateTeaserSecond(onCTAClick: CombineFunction?, item: AEMLinkItem, view: View) {
    onCTAClick?.invoke(
        item.href ?: "",
        item.categoryId ?: "",
        item.categoryRefinementFilter,
        item.linkType
    )
}

// handle link navigation
private fun resolveFirstLinkClick(
    onCTAClick: CombineFunction?,
    headTeaser: AEMHeadTeaser,
    it: View
) {
    // Reads the first link from headTeaser when the click happens, not when the listener is set;
    // href and category id fall back to empty strings.
    onCTAClick?.invoke(
        headTeaser.contentArea?.firstLinkItem?.href ?: "",
        headTeaser.contentArea?.firstLinkItem?.categoryId ?: "",
        headTeaser.contentArea?.firstLinkItem?.categoryRefinementFilter,
        headTeaser.contentArea?.firstLinkItem?.linkType
    )
}

private fun resolveSecondLinkClick(
    onCTAClick: CombineFunction?,
    headTeaser: AEMHeadTeaser,
    it: View
) {
    // Mirror of resolveFirstLinkClick for the second link item.
    onCTAClick?.invoke(
        headTeaser.contentArea?.secondLinkItem?.href ?: "",
        headTeaser.contentArea?.secondLinkItem?.categoryId ?: "",
        headTeaser.contentArea?.secondLinkItem?.categoryRefinementFilter,
        headTeaser.contentArea?.secondLinkItem?.linkType
    )
}

/**
 * Colors the top and bottom background strips and picks outer and inner padding from four flags;
 * the inner container gets horizontal padding only, and only when not edge to edge.
 */
private fun applyBackgroundPadding(
    root: View,
    vBackgroundTop: View,
    vBackgroundBottom: View,
    flPadding: FrameLayout,
    clBackground: ConstraintLayout,
    isEdgeToEdge: Boolean,
    hasBottomSpacing: Boolean,
    needSpacingTop: Boolean,
    needSpacingBottom: Boolean,
    bgColorTop: String?,
    bgColorBottom: String?,
) {
    val defaultPadding = root.context.resources.getDimensionPixelSize(R.dimen.spacing_default)
    // Half the default spacing with integer division: 16 px gives 8, 17 px also gives 8.
    val smallPadding =
        root.context.resources.getDimensionPixelSize(R.dimen.spacing_default) / 2

    // With bottom spacing each strip gets its own color; otherwise both strips take the top color.
    // A null or unparseable color leaves that strip's background as it was.
    if (needSpacingBottom) {
        bgColorTop?.parseColorOrNull()?.let {
            vBackgroundTop.setBackgroundColor(it)
        }
        bgColorBottom?.parseColorOrNull()?.let {
            vBackgroundBottom.setBackgroundColor(it)
        }
    } else {
        bgColorTop?.parseColorOrNull()?.let { vBackgroundTop.setBackgroundColor(it) }
        bgColorTop?.parseColorOrNull()?.let { vBackgroundBottom.setBackgroundColor(it) }
    }

    when {
        // Inside each case needSpacingTop wins over needSpacingBottom when both are set, so only
        // one side ever gets the full spacing.
        !isEdgeToEdge && !hasBottomSpacing -> {
            when {
                needSpacingTop -> {
                    flPadding.setPaddingRelative(
                        defaultPadding,
                        defaultPadding,
                        defaultPadding,
                        0
                    )
                    clBackground.setPaddingRelative(defaultPadding, 0, defaultPadding, 0)
                }
                needSpacingBottom -> {
                    flPadding.setPaddingRelative(
                        defaultPadding,
                        0,
                        defaultPadding,
                        defaultPadding
                    )
                    clBackground.setPaddingRelative(defaultPadding, 0, defaultPadding, 0)
                }
                else -> {
                    flPadding.setPaddingRelative(defaultPadding, 0, defaultPadding, 0)
                    clBackground.setPaddingRelative(defaultPadding, 0, defaultPadding, 0)
                }
            }
        }
        // With bottom spacing, the side without full spacing gets the half value; for example
        // neither flag with 16 px default gives 16, 8, 16, 8.
        !isEdgeToEdge && hasBottomSpacing -> {
            when {
                needSpacingTop -> {
                    flPadding.setPaddingRelative(
                        defaultPadding,
                        defaultPadding,
                        defaultPadding,
                        smallPadding
                    )
                    clBackground.setPaddingRelative(defaultPadding, 0, defaultPadding, 0)
                }
                needSpacingBottom -> {
                    flPadding.setPaddingRelative(
                        defaultPadding,
                        smallPadding,
                        defaultPadding,
                        defaultPadding
                    )
                    clBackground.setPaddingRelative(defaultPadding, 0, defaultPadding, 0)
                }
                else -> {
                    flPadding.setPaddingRelative(
                        defaultPadding,
                        smallPadding,
                        defaultPadding,
                        smallPadding
                    )
                    clBackground.setPaddingRelative(defaultPadding, 0, defaultPadding, 0)
                }
            }
        }
        // Edge to edge drops all horizontal padding and keeps only the vertical spacing rules.
        isEdgeToEdge && hasBottomSpacing -> {
            when {
                needSpacingTop -> {
                    flPadding.setPaddingRelative(0, defaultPadding, 0, smallPadding)
                    clBackground.setPaddingRelative(0, 0, 0, 0)
                }
                needSpacingBottom -> {
                    flPadding.setPaddingRelative(0, smallPadding, 0, defaultPadding)
                    clBackground.setPaddingRelative(0, 0, 0, 0)
                }
                else -> {
                    flPadding.setPaddingRelative(0, smallPadding, 0, smallPadding)
                    clBackground.setPaddingRelative(0, 0, 0, 0)
                }
            }
        }
        else -> {
            // Reached only when edge to edge without bottom spacing: no padding at all.
            flPadding.setPaddingRelative(0, 0, 0, 0)
            clBackground.setPaddingRelative(0, 0, 0, 0)
        }
    }
}

/**
 * Feeds the background views and containers of the image-teaser binding into
 * applyBackgroundPadding.
 */
fun AemContentBindingBase.applyBackgroundPaddingDefault(
    isEdgeToEdge: Boolean,
    hasBottomSpacing: Boolean,
    needSpacingTop: Boolean,
    needSpacingBottom: Boolean,
    bgColorTop: String?,
    bgColorBottom: String?,
) {
    applyBackgroundPadding(
        root = root,
        vBackgroundTop = vBackgroundColorTop,
        vBackgroundBottom = vBackgroundColorBottom,
        flPadding = flPaddingContainer,
        clBackground = clBackgroundContainer,
        isEdgeToEdge = isEdgeToEdge,
        hasBottomSpacing = hasBottomSpacing,
        needSpacingTop = needSpacingTop,
        needSpacingBottom = needSpacingBottom,
        bgColorTop = bgColorTop,
        bgColorBottom = bgColorBottom,
    )
}

/**
 * Same as applyBackgroundPaddingDefault, using the player binding's views of the same names.
 */
fun ContentPlayerBase.applyBackgroundPaddingVariant(
    isEdgeToEdge: Boolean,
    hasBottomSpacing: Boolean,
    needSpacingTop: Boolean,
    needSpacingBottom: Boolean,
    bgColorTop: String?,
    bgColorBottom: String?,
) {
    applyBackgroundPadding(
        root = root,
        vBackgroundTop = vBackgroundColorTop,
        vBackgroundBottom = vBackgroundColorBottom,
        flPadding = flPaddingContainer,
        clBackground = clBackgroundContainer,
        isEdgeToEdge = isEdgeToEdge,
        hasBottomSpacing = hasBottomSpacing,
        needSpacingTop = needSpacingTop,
        needSpacingBottom = needSpacingBottom,
        bgColorTop = bgColorTop,
        bgColorBottom = bgColorBottom,
    )
}
