/*
 * A vertical LinearLayout that uses its first child from XML as collapsible content and adds a
 * clickable header, built from a data-binding layout in onFinishInflate. Attributes read during
 * construction are stored in fields, and onFinishInflate assigns them again so their setters reach
 * the header that now exists. Setting expanded drives the rest: it measures the content, animates
 * height, alpha and indicator rotation (or applies them at once while animated is false),
 * refreshes the accessibility actions and calls the listener. Only the expanded flag is saved and
 * restored, as one Boolean in a Bundle.
 */
package com.brisadex.brisadex.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import app.ui.binding.ExpandableLayoutHeaderBinding
import com.brisadex.brisadex.R
import androidx.core.content.ContextCompat as ContextColors
import de.renrifen.mad.core.extensions.doOnAnimationEnd
import de.renrifen.mad.core.extensions.setAnimationDuration
import de.renrifen.mad.core.extensions.setAnimationInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as AnimationInterpolator
import de.renrifen.mad.core.R as CoreR

class NewExpandableLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        // Without an attribute set, readAttributes only sets vertical orientation and returns, so
        // this style value has no effect here.
        readAttributes(null, 2130969132)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        readAttributes(attributeSet, 2130969132)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        readAttributes(attributeSet, defStyleAttr)
    }

    companion object {
        /**
         * Runs when a height animation ends; a false argument hides the content, and a true one
         * leaves its visibility as it is.
         */
        private fun hideContentWhenCollapsed(value: Boolean, expandableLayout: NewExpandableLayout) {
            if (!value) {
                expandableLayout.content?.visibility = View.GONE
            }
        }
    }

    /**
     * Set to false around assignments to expanded that must apply instantly, such as initial setup
     * and state restore, and then set back to true.
     */
    private var animated = true
    /**
     * Indicator rotation in degrees while expanded; collapsing adds 180, so 90 becomes 270.
     */
    private var indicatorRotation = 0f
    /**
     * Last measured natural height of the content, kept so animateContentHeight can start from it
     * after the content changes size.
     */
    private var contentHeight = 0
    private var animDuration: Long = context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    var title: String? = null
        set(value) {
            field = value
            // Before inflation the binding is null and only the field is stored; onFinishInflate
            // assigns it again to show it.
            headerViewBinding?.titleText?.text = value
        }
    var headerTag: String? = null
        private set
    var indicator: Drawable? = null
        set(value) {
            field = value
            headerViewBinding?.iconImage?.setImageDrawable(value)
        }
    private var content: View? = null
    var headerViewBinding: ExpandableLayoutHeaderBinding? = null
    /**
     * A drawable or color resource id; null removes the header background.
     */
    var headerBackground: Int? = null
        set(value) {
            field = value
            if (value != null) {
                headerViewBinding?.root?.setBackgroundResource(value)
            } else {
                headerViewBinding?.root?.background = null
            }
        }
    var textAppearance: Int? = null
        set(value) {
            field = value
            // -1 is the default readAttributes uses when no appearance is given, so the title
            // keeps its inflated style.
            if (value != null && value != -1) {
                headerViewBinding?.titleText?.let { TextViewCompat.setTextAppearance(it, value) }
            }
        }
    private var headerPaddingLeft = 0
    private var headerPaddingRight = 0
    private var headerPaddingTop = 0
    private var headerPaddingBottom = 0
    /**
     * -1 keeps the header's inflated height; onFinishInflate overrides it only for positive
     * values.
     */
    private var headerHeight = -1

    /**
     * Read in onFinishInflate to decide whether the header goes before or after the content.
     */
    var expandBelow = true
    var onExpandedChangeListener: (Boolean) -> Unit = { ignoreExpandedChange(it) }


    var expanded = true
        set(value) {
            field = value

            // This compares against the content's current visibility, not the old field value, so
            // a matching state returns early unless a height animation is still running. Without
            // content, visibility reads as not VISIBLE, so collapsing returns here.
            val contentVisible = content?.visibility == VISIBLE
            if (contentVisible == value && content?.animation?.hasEnded() != false) return
            updateAccessibilityActions()
            val indicatorRotationDeg =
                if (value) indicatorRotation else indicatorRotation + 180
            val contentAlpha = if (value) 1f else 0f
            // The content is made visible before measuring so an expansion can grow from zero
            // height on screen.
            if (value) content?.visibility = View.VISIBLE
            // Measures at this layout's exact width with unbounded height to get the content's
            // natural height. For a natural height of 300 px, expanding runs 0→300 and collapsing
            // runs 300→0.
            content?.measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED)
            )
            val startHeight = if (!value) content?.measuredHeight ?: 0 else 0
            val endHeight = if (value) content?.measuredHeight ?: 0 else 0
            contentHeight = content?.measuredHeight ?: 0
            // Pins the content at the start height before the first animation frame.
            content?.layoutParams?.height = startHeight
            if (animated) {
                content?.animate()?.setInterpolator(AnimationInterpolator())?.setDuration(animDuration)
                    ?.alpha(contentAlpha)
                headerViewBinding?.iconImage?.animate()?.setInterpolator(AnimationInterpolator())
                    ?.setDuration(animDuration)?.rotation(indicatorRotationDeg)
                content?.startAnimation(
                    HeightAnimation(
                        content,
                        endHeight,
                        startHeight
                    ).setAnimationDuration(animDuration).setAnimationInterpolator(AnimationInterpolator())
                        .doOnAnimationEnd { hideContentWhenCollapsed(value || expanded, this) }
                )
            } else {
                content?.alpha = contentAlpha
                headerViewBinding?.iconImage?.rotation = indicatorRotationDeg
                content?.layoutParams?.height = endHeight
                // Collapsing without animation hides the content here, because no end callback
                // runs.
                if (!value) content?.visibility = View.GONE
            }
            onExpandedChangeListener.invoke(value)
        }

    private fun ignoreExpandedChange(boolean: Boolean) {
        return
    }

    /**
     * Each frame sets the view's layout height to startHeight + (endHeight − startHeight) ×
     * interpolatedTime; from 300 to 0 at time 0.5 that gives 150. willChangeBounds returns true
     * because the view's size changes.
     */
    private class HeightAnimation(
        private var view: View?, private val endHeight: Int, private var startHeight: Int
    ) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val newHeight = startHeight + (endHeight - startHeight) * interpolatedTime
            view?.layoutParams?.height = newHeight.toInt()
            view?.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    /**
     * Animates from the stored contentHeight to the content's newly measured natural height, for
     * content whose size changed while it is shown. It stores the new height, so the next call
     * starts from this result.
     */
    fun animateContentHeight() {
        content?.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED)
        )
        val startHeight = contentHeight
        val endHeight = content?.measuredHeight ?: 0
        contentHeight = content?.measuredHeight ?: 0
        content?.layoutParams?.height = startHeight
        if (animated) {
            content?.animate()?.setInterpolator(AnimationInterpolator())?.setDuration(animDuration)?.alpha(1f)
            content?.startAnimation(
                HeightAnimation(
                    content,
                    endHeight,
                    startHeight
                ).setAnimationDuration(animDuration).setAnimationInterpolator(AnimationInterpolator())
                    .doOnAnimationEnd(this::doNothing)
            )
        } else {
            content?.alpha = alpha
            content?.layoutParams?.height = endHeight
        }
    }

    private fun doNothing() {
        return
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val inflater = LayoutInflater.from(context)
        val localHeaderViewBinding: ExpandableLayoutHeaderBinding? =
            DataBindingUtil.inflate<ExpandableLayoutHeaderBinding>(
                inflater, 2131559062, this, false
            )
        headerViewBinding = localHeaderViewBinding
        if (localHeaderViewBinding == null) throw IllegalStateException("Could not inflate header")
        // The header has not been added yet, so child 0 is the content declared in XML.
        if (childCount < 1) throw IllegalStateException("Must have one child")
        content = getChildAt(0)
        // Index 0 places the header above the content; -1 appends it after the content.
        addView(localHeaderViewBinding.root, if (expandBelow) 0 else -1)
        localHeaderViewBinding.root.setOnClickListener {
            expanded = !expanded
        }
        localHeaderViewBinding.root.setPadding(headerPaddingLeft, headerPaddingTop, headerPaddingRight, headerPaddingBottom)
        if (headerHeight > 0) {
            val headerLayoutParams = localHeaderViewBinding.root.layoutParams
            headerLayoutParams.height = headerHeight
            localHeaderViewBinding.root.layoutParams = headerLayoutParams
        }

        // These self-assignments run each setter again now that the header exists, because
        // readAttributes stored the values while the binding was still null.
        headerViewBinding?.iconImage?.rotation = indicatorRotation
        this.title = title
        // Resolves to this class's String overload, which fills the header badge.
        setTag(headerTag)
        this.indicator = indicator
        // The initial expanded state is applied without animation.
        animated = false
        expanded = expanded
        animated = true
        updateAccessibilityActions()
        headerBackground = headerBackground
        textAppearance = textAppearance
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // onSaveInstanceState returns only this class's Bundle, not the superclass state, so null
        // is passed up.
        super.onRestoreInstanceState(null)
        animated = false
        // A state that is not a Bundle leaves expanded as it is.
        expanded = (state as? Bundle)?.getBoolean("expanded") ?: expanded
        animated = true
    }

    override fun onSaveInstanceState(): Parcelable? {
        super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putBoolean("expanded", expanded)
        return bundle
    }

    /**
     * A String argument picks this overload over View.setTag(Object); it stores the value and
     * shows it in the header badge.
     */
    fun setTag(value: String?) {
        headerTag = value
        headerViewBinding?.badgeText?.text = value
    }

    /**
     * Always sets vertical orientation; with no attribute set, every other field keeps its
     * default.
     */
    private fun readAttributes(attributeSet: AttributeSet?, defStyleAttr: Int) {
        orientation = VERTICAL
        attributeSet ?: return
        val arr =
            context.theme.obtainStyledAttributes(
                attributeSet,
                CoreR.styleable.ExpandableLayout,
                defStyleAttr,
                0
            )
        val arrStyle =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.NewExpandableLayout, defStyleAttr, 0)

        val isExpanded: Boolean
        animated = false
        // Assigning the starting state runs the setter while header and content are null, so no
        // view changes; the values are applied later in onFinishInflate.
        isExpanded = arr?.getBoolean(0, true) ?: true
        expanded = isExpanded
        animated = true
        expandBelow = arrStyle.getBoolean(0, true)

        title = arr?.getString(10)
        indicator = ContextColors.getDrawable(context,
            arr?.getResourceId(7, 2131231231)
                ?: 2131231231)
        headerBackground = arr?.getResourceId(
            1,
            android.R.color.transparent
        )
        textAppearance =
            arr?.getResourceId(9, -1)
        indicatorRotation =
            (arr?.getInt(8, 0) ?: 0).toFloat()
        // Index 2 is a shared padding that each side falls back to; its own fallback comes from
        // the constant 8 through complexToDimensionPixelSize with the display metrics.
        val headerPaddingDefault = arr?.getDimensionPixelSize(
            2,
            TypedValue.complexToDimensionPixelSize(
                8,
                resources.displayMetrics
            )
        ) ?: TypedValue.complexToDimensionPixelSize(8, resources.displayMetrics)
        // Each side uses its own attribute if set, otherwise the shared default.
        headerPaddingLeft = arr?.getDimensionPixelSize(4, headerPaddingDefault) ?: headerPaddingDefault
        headerPaddingRight = arr?.getDimensionPixelSize(5, headerPaddingDefault) ?: headerPaddingDefault
        headerPaddingTop = arr?.getDimensionPixelSize(6, headerPaddingDefault) ?: headerPaddingDefault
        headerPaddingBottom = arr?.getDimensionPixelSize(3, headerPaddingDefault) ?: headerPaddingDefault
        headerHeight =  arrStyle.getDimensionPixelSize(1, -1)

        // The TypedArrays are recycled once every value has been read from them.
        arr?.recycle()
        arrStyle.recycle()
        updateAccessibilityActions()
    }

    private fun collapseFromAccessibility(
        view: NewExpandableLayout,
        v: View?,
        args: AccessibilityViewCommand.CommandArguments?
    ): Boolean {
        view.expanded = false
        return true
    }

    private fun expandFromAccessibility(
        view: NewExpandableLayout,
        v: View?,
        args: AccessibilityViewCommand.CommandArguments?
    ): Boolean {
        view.expanded = true
        return true
    }

    /**
     * Returns early until the header is inflated, which is why both expanded's setter and
     * onFinishInflate call it. The delegate removes the plain click action, reports the header as
     * a Button and adds one of two action ids chosen by expanded. Then the command for the current
     * state is registered and the other one removed.
     */
    private fun updateAccessibilityActions() {
        val rootView = headerViewBinding?.root ?: return
        ViewCompat.setAccessibilityDelegate(rootView, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.setClassName(Button::class.java.name)
                info.setClickable(false)
                // expanded is read each time the node info is built, not when the delegate is set.
                info.addAction(if (expanded) 524288 else 262144)
            }
        })
        if (expanded) {
            ViewCompat.removeAccessibilityAction(
                rootView,
                262144
            )
            // The command calls expanded's setter, which calls this method again and swaps in the
            // opposite action.
            ViewCompat.replaceAccessibilityAction(
                rootView,
                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_COLLAPSE,
                null
            ) { v, args -> collapseFromAccessibility(this, v, args) }
        } else {
            ViewCompat.removeAccessibilityAction(
                rootView,
                524288
            )
            ViewCompat.replaceAccessibilityAction(
                rootView,
                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_EXPAND,
                null
            ) { v, args -> expandFromAccessibility(this, v, args) }
        }
    }
}
