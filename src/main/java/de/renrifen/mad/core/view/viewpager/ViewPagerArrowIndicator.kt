/*
 * Wraps a ViewPager, which must be the first child in the layout, with left and right arrow
 * buttons that page it through arrowScroll. After inflation it adds the arrows, listens for page
 * selection and keeps a DataSetObserver on whichever adapter is set, so arrow visibility is
 * recomputed on each selection and data change. The observer is also unregistered and registered
 * again with window detach and attach, and dataChangeListenerRegistered tracks whether it is
 * registered.
 */
package de.renrifen.mad.core.view.viewpager

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import de.renrifen.mad.core.R
import de.renrifen.mad.core.extensions.setInvisible

class ViewPagerArrowIndicator : FrameLayout {

    /**
     * Resolves the theme's selectableItemBackground to a resource id for the arrows' touch
     * feedback. Because it is lazy, the theme is read only when the first arrow is built.
     */
    private val selectableItemBackgroundRes: Int by lazy {
        val outValue = TypedValue()
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        outValue.resourceId
    }

    private val arrowPadding = TypedValue.complexToDimensionPixelSize(
        16,
        resources.displayMetrics
    )

    /**
     * Guards against registering or unregistering the observer twice across attach, detach and
     * adapter swaps.
     */
    private var dataChangeListenerRegistered = false
    private val rightArrow: ImageView by lazy {
        ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            }

            setPadding(
                arrowPadding,
                arrowPadding,
                arrowPadding,
                arrowPadding
            )

            setBackgroundResource(selectableItemBackgroundRes)
        }
    }

    private val leftArrow: ImageView by lazy {
        ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            }

            setPadding(
                arrowPadding,
                arrowPadding,
                arrowPadding,
                arrowPadding
            )

            setBackgroundResource(selectableItemBackgroundRes)
        }
    }

    private var viewPager: ViewPager? = null
    /**
     * Recomputes arrow visibility whenever the adapter it is registered on reports a data change.
     */
    private val dataChangeListener = object : DataSetObserver() {
        override fun onChanged() {
            updateVisibility()
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * An arrow hides at its end page, or when count minus the pages visible at once (1 / page
     * width) is at most 0. For example, count 3 with width 1/3 gives 3 - 3 = 0, so both hide.
     */
    private fun updateVisibility() {
        viewPager?.let { viewPager ->
            viewPager.adapter
                ?.let { adapter ->
                    leftArrow.setInvisible(
                        viewPager.currentItem == 0 ||
                                adapter.count - (1f / adapter.getPageWidth(0)) <= 0f
                    )

                    // With the infinite adapter's looped count, for example 80 pages, the right
                    // arrow hides only on the last looped page.
                    rightArrow.setInvisible(
                        viewPager.currentItem == adapter.count - 1 ||
                                adapter.count - (1f / adapter.getPageWidth(0)) <= 0f
                    )

                } ?: let {
                // Without an adapter there is nothing to page, so both arrows hide. Without a
                // pager, nothing changes.
                leftArrow.setInvisible(true)
                rightArrow.setInvisible(true)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The adapter-change listener may already have registered the observer, and in that case
        // the flag stops a second registration.
        if (!dataChangeListenerRegistered) {
            viewPager?.adapter?.registerDataSetObserver(dataChangeListener)
            dataChangeListenerRegistered = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (dataChangeListenerRegistered) {
            // This unregisters from the adapter set at detach time. That is the adapter the change
            // listener moved the observer to.
            viewPager?.adapter?.unregisterDataSetObserver(dataChangeListener)
            dataChangeListenerRegistered = false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Setting the default drawables here also forces the lazy arrow views to be built before
        // they are added.
        setArrowIndicatorRes(R.drawable.ic_arrow_left_24dp, R.drawable.ic_arrow_right_24dp)

        // The pager is read as child 0 before the arrows are added, so it must be the first child
        // in the layout. Any other first child throws.
        val viewPager = (getChildAt(0) as? ViewPager)
            ?: throw IllegalStateException("Child mus be a viewpager")
        this.viewPager = viewPager

        // The arrows are added after the pager, so they draw above it.
        addView(leftArrow)
        addView(rightArrow)

        leftArrow.setOnClickListener {
            viewPager.arrowScroll(FOCUS_LEFT)
        }

        rightArrow.setOnClickListener {
            viewPager.arrowScroll(FOCUS_RIGHT)
        }

        // Moves the observer from the old adapter to the new one, so data changes keep updating
        // the arrows after the adapter is swapped.
        viewPager.addOnAdapterChangeListener { _, oldAdapter, newAdapter ->
            if (dataChangeListenerRegistered) {
                oldAdapter?.unregisterDataSetObserver(dataChangeListener)
            }
            newAdapter?.registerDataSetObserver(dataChangeListener)
            dataChangeListenerRegistered = true
        }

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateVisibility()
            }
        })

        // Sets the starting visibility, since no page-change or data event has fired yet.
        updateVisibility()
    }

    fun setArrowIndicatorRes(leftArrowResId: Int, rightArrowResId: Int) {
        leftArrow.setImageResource(leftArrowResId)
        rightArrow.setImageResource(rightArrowResId)
    }
}
