/*
 * A vertical LinearLayout that puts a tappable header above one content child and opens or closes
 * that child by animating its layout height and alpha. onFinishInflate inflates the header and
 * inserts it before the first declared child, which becomes the content; clicks on the header or
 * its title flip `expanded`. The `expanded` setter does the work: it measures the content, picks
 * start and target heights, updates the header icon and title, then either runs a HeightAnimation
 * or applies the end state at once. Setting state during attribute reading, inflation or restore
 * clears animateChanges first and sets it back afterwards, so those changes jump without
 * animating.
 */
package com.brisadex.brisadex.basket.shipping

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as AnimationInterpolator
import com.brisadex.brisadex.R
import app.ui.binding.ExpandableHeaderBase
import de.renrifen.mad.core.extensions.doOnAnimationEnd
import de.renrifen.mad.core.extensions.setAnimationDuration
import de.renrifen.mad.core.extensions.setAnimationInterpolator

class GiftMessageExpandable : LinearLayout {
    /**
     * Called from the `expanded` setter before any animation starts, including for the silent
     * changes made during inflation and restore.
     */
    var onExpandedChange: ((expanded: Boolean) -> Unit)? = null
    /**
     * The text reaches the header only while expanded; otherwise it is stored and shown on the
     * next toggle to expanded.
     */
    var headerTitleExpanded: String? = null
        set(value) {
            if (expanded)
                headerBinding?.title?.text = value ?: ""
            field = value
        }
    var headerTitleCollapsed: String? = null
        set(value) {
            if (!expanded)
                headerBinding?.title?.text = value ?: ""
            field = value
        }
    private var contentView: View? = null
    private var headerBinding: ExpandableHeaderBase? = null
    /**
     * Content height from the last measurement, kept as the start height for animateContentHeight.
     */
    private var contentHeight = 0
    private val headerHeight = -1
    private var animationDuration =
        context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    private var animateChanges = true
    var expanded = true
        set(value) {
            field = value
            // This does nothing when visibility already matches the requested state and no height
            // animation is running. That makes re-assigning the same value a no-op.
            if ((contentView?.visibility == View.VISIBLE) != value || contentView?.animation?.hasEnded() == false) {
                //
                // toggle content visibility
                //
                val toContentAlpha = if (value) {
                    1f
                } else {
                    0f
                }
                // The content is made visible before it opens so it is drawn while its height
                // grows from 0.
                if (value) {
                    contentView?.visibility = View.VISIBLE
                }
                // Width is fixed to this layout's width and height is unspecified, so
                // measuredHeight is the content's full natural height whatever its current layout
                // height is.
                contentView?.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED)
                )
                // Example: if the content measures 200 px, expanding goes from 0 to 200 and
                // collapsing goes from 200 to 0.
                val fromHeight = if (!value) {
                    contentView?.measuredHeight ?: 0
                } else {
                    0
                }
                val toHeight = if (value) {
                    contentView?.measuredHeight ?: 0
                } else {
                    0
                }
                contentHeight = contentView?.measuredHeight ?: 0
                // The height is set to the start value before the animation runs, so the first
                // frame does not jump to full size.
                contentView?.layoutParams?.height = fromHeight

                onExpandedChange?.invoke(value)

                if (animateChanges) {
                    contentView?.animate()?.setInterpolator(AnimationInterpolator())?.setDuration(animationDuration)?.alpha(toContentAlpha)
                    if (value) {
                        headerBinding?.icon?.setImageResource(R.drawable.ic_chevron_up)
                        headerBinding?.title?.text = headerTitleExpanded ?: ""
                    } else {
                        headerBinding?.icon?.setImageResource(R.drawable.ic_chevron_down)
                        headerBinding?.title?.text = headerTitleCollapsed ?: ""
                    }
                    // HeightAnimation takes the target height before the start height, so the
                    // argument order here is intended.
                    contentView?.startAnimation(
                        HeightAnimation(
                            contentView,
                            toHeight,
                            fromHeight
                        ).setAnimationDuration(animationDuration).setAnimationInterpolator(AnimationInterpolator()).doOnAnimationEnd {
                            // This reads the current field, not `value`, so if the user toggled
                            // back open before the animation ended, the content is not hidden.
                            if (!expanded) {
                                contentView?.visibility = View.GONE
                            }
                        }
                    )
                } else {
                    // Without animation the end alpha, height and visibility are set directly.
                    contentView?.alpha = toContentAlpha
                    contentView?.layoutParams?.height = toHeight
                    if (!value) {
                        contentView?.visibility = View.GONE
                    }
                }
            }
        }

    constructor(context: Context) : super(context) {
        initAttributes()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initAttributes(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        initAttributes(attributeSet, defStyle)
    }

    private fun initAttributes(
        attributeSet: AttributeSet? = null,
        defStyle: Int = R.attr.gbToggleViewStyle
    ) {
        orientation = VERTICAL
        // Without attributes, `expanded` keeps its default of true and the defStyle default is
        // never used.
        if (attributeSet == null) {
            return
        }
        val typedArray =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.GiftMessageExpandable, defStyle, 0)
        animateChanges = false
        // This runs before onFinishInflate, so contentView is still null and the setter only
        // records the value.
        expanded = typedArray.getBoolean(0, true)
        animateChanges = true
        typedArray.recycle()
    }

    /**
     * Call this when you changed the height of the content and want to animate the height change
     */
    fun animateContentHeight(){
        // Unlike the setter, the start height is the remembered contentHeight. Example: content
        // grew from 200 to 260 px, so it animates 200 to 260 and stores 260.
        contentView?.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED)
        )
        val fromHeight = contentHeight
        val toHeight = contentView?.measuredHeight ?: 0
        contentHeight = contentView?.measuredHeight ?: 0
        contentView?.layoutParams?.height = fromHeight

        if (animateChanges) {
            contentView?.animate()?.setInterpolator(AnimationInterpolator())?.setDuration(animationDuration)?.alpha(1f)
            contentView?.startAnimation(
                HeightAnimation(
                    contentView,
                    toHeight,
                    fromHeight
                ).setAnimationDuration(animationDuration).setAnimationInterpolator(AnimationInterpolator()).doOnAnimationEnd {
                }
            )
        } else {
            contentView?.alpha = alpha
            contentView?.layoutParams?.height = toHeight
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val header = DataBindingUtil.inflate<ExpandableHeaderBase>(
            LayoutInflater.from(context),
            R.layout.view_gift_message_expandable_header,
            this,
            false
        ) ?: throw IllegalStateException("Could not inflate header")
        headerBinding = header

        // The header is not added yet, so this counts only the children declared in the layout.
        if (childCount < 1) {
            throw IllegalStateException("Must have one child")
        }

        contentView = getChildAt(0)
        // The header goes to index 0 and the content moves to index 1.
        addView(header.root, 0)

        header.root.setOnClickListener {
            expanded = !expanded
        }
        // The title gets its own listener so a tap on it also toggles.
        header.title.setOnClickListener {
            expanded = !expanded
        }

        if (headerHeight > 0) {
            val hParams = header.root.layoutParams
            hParams.height = headerHeight
            header.root.layoutParams = hParams
        }
        // Re-assigning the value applies the attribute state now that the header and content
        // exist: header icon and title, content height and visibility.
        animateChanges = false
        expanded = expanded
        animateChanges = true
    }

    override fun onSaveInstanceState(): Parcelable? {
        super.onSaveInstanceState()
        val bundle = Bundle()
        // Only the expanded flag is saved, in a plain Bundle under the key "expanded".
        bundle.putBoolean("expanded", expanded)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(null)
        animateChanges = false
        // If the state is not a Bundle, the current value is kept.
        expanded = (state as? Bundle)?.getBoolean("expanded") ?: expanded
        animateChanges = true
    }

    /**
     * Animates a view's layout height linearly in interpolated time and requests a layout on each
     * frame.
     */
    private class HeightAnimation(
        private var view: View?,
        private val targetHeight: Int,
        private var startHeight: Int
    ) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Example: start 0, target 200, interpolatedTime 0.25 gives 50.
            val newHeight =
                startHeight + (targetHeight - startHeight) * interpolatedTime
            view?.layoutParams?.height = newHeight.toInt()
            view?.requestLayout()
        }

        /**
         * Returning true tells the framework that the animation changes the view's size.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
}
