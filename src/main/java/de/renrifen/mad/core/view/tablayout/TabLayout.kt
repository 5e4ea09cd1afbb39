/*
 * Shows one text tab per page of a ViewPager's adapter inside a ConstraintLayout and slides a
 * shared indicator view behind the selected tab. setupWithViewPager attaches page, adapter and
 * data-set listeners, and any of them can trigger a rebuild in updateTabs or a selection change in
 * updateTabSelection. updateTabs drops every TabView, adds new ones after the indicator, chains
 * them horizontally, then calls updateTabSelection without animation. updateTabSelection recolours
 * the tabs and re-anchors the indicator to the selected tab's edges. The child order (indicator
 * first, then tabs by page) is shared state: tab lists are read from the children, so a tab's list
 * index equals its page index.
 */
package de.renrifen.mad.core.view.tablayout

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.core.content.ContextCompat
import de.renrifen.mad.core.R
import de.renrifen.mad.core.extensions.children
import de.renrifen.mad.core.extensions.setAnimationEvaluator
import de.renrifen.mad.core.view.viewpager.ViewPagerTabOffsetChangeListener
import androidx.transition.TransitionManager

class TabLayout : ConstraintLayout {

    companion object {
        val TAG = TabLayout::class.java.name
    }

    // Data
    private var viewPager: ViewPager? = null
    /**
     * Used as horizontal tab padding and margins, as half of each tab's vertical padding, and as
     * the indicator's top and bottom margin.
     */
    private var tabPadding = 0
    private var defaultTextColor = 0
    private var selectedTextColor = Color.WHITE
    private var tabTextAppearanceResId = -1
    /**
     * Keeps CHAIN_SPREAD only for the context-only constructor; when attributes are given, init
     * falls back to CHAIN_PACKED.
     */
    private var tabChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
    /**
     * When true and the adapter has one page or none, updateTabs removes the tabs and adds none;
     * the view's visibility is left unchanged.
     */
    private var hideIfSinglePage = false
    private val animDuration =
            context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()


    // Views
    private val tabIndicatorView = TabIndicatorView(context)

    // State
    private var selectedTabIndex = -1


    /* Listeners  */
    private val pageChangeListener =
            ViewPagerTabOffsetChangeListener { selectedIndex: Int ->
                if (selectedTabIndex != selectedIndex) {
                    // Only a real index change triggers a redraw, so repeated reports of the same
                    // page do not restart the colour animations.
                    selectedTabIndex = selectedIndex
                    updateTabSelection()
                }
            }

    private val adapterChangeListener: ViewPager.OnAdapterChangeListener =
            ViewPager.OnAdapterChangeListener { _, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter? ->
                oldAdapter?.unregisterDataSetObserver(datasetChangeListener)
                // Moves the observer to the new adapter so later notifyDataSetChanged calls on it
                // rebuild the tabs.
                newAdapter?.registerDataSetObserver(datasetChangeListener)
                updateTabs()
            }

    // Listener for the current adapter.
    private val datasetChangeListener = object : DataSetObserver() {

        override fun onChanged() {
            super.onChanged()
            // Any adapter change rebuilds every tab from scratch rather than patching existing
            // ones.
            updateTabs()
        }
    }


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    /**
     * Property initializers have already run when a constructor body calls this, so
     * tabIndicatorView exists here.
     */
    private fun init(attributeSet: AttributeSet? = null, defStyleAttr: Int = R.attr.tabLayoutStyle) {

        // Index 0 draws the indicator beneath every tab added after it.
        addView(this.tabIndicatorView, 0)

        attributeSet?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.TabLayout, defStyleAttr, 0).apply {
                tabPadding = getDimensionPixelSize(R.styleable.TabLayout_tabPadding, 0)
                selectedTextColor = getColor(R.styleable.TabLayout_tabSelectedTextColor, Color.WHITE)
                defaultTextColor = getColor(R.styleable.TabLayout_tabTextColor, 0)
                tabTextAppearanceResId = getResourceId(R.styleable.TabLayout_tabTextAppearance, -1)
                tabChainStyle = getInteger(R.styleable.TabLayout_tabChainStyle, ConstraintSet.CHAIN_PACKED)
                hideIfSinglePage = getBoolean(R.styleable.TabLayout_hideIfSinglePage, false)
                // The indicator gets a background only when attributes are passed; the
                // context-only constructor leaves it without one.
                tabIndicatorView.background = ContextCompat.getDrawable(context,
                        getResourceId(R.styleable.TabLayout_tabBackground, R.drawable.bg_tabbar_indicator))
                // Recycling the TypedArray is required once all values have been read.
                recycle()
            }
        }

        ConstraintSet().apply {
            clone(this@TabLayout)

            // Only vertical anchors are set here, so the indicator has no horizontal position
            // until a tab is selected.
            connect(tabIndicatorView.id, TOP, PARENT_ID, TOP)
            connect(tabIndicatorView.id, BOTTOM, PARENT_ID, BOTTOM)

            applyTo(this@TabLayout)
        }
    }

    private fun getAddedTabs(): List<TabView> {
        // Filtering by type skips the indicator, so list index N is the tab for page N.
        return children().mapNotNull { it as? TabView }
    }


    private fun updateTabSelection(animateChanges: Boolean = true) {

        val addedTabs = getAddedTabs()
        // An index of -1 (no pager) or one past the last tab returns early, leaving colours and
        // indicator as they were.
        val selectedTab = addedTabs.getOrNull(selectedTabIndex) ?: return

        // Each tab animates toward its target colour, with the selected tab going from the default
        // colour to the selected one and every other tab the reverse.
        addedTabs.forEach {
            // First cancel any color animation
            it.colorAnimator?.cancel()

            val colorFrom =
                    if (it == selectedTab) defaultTextColor
                    else selectedTextColor

            val colorTo =
                    if (it == selectedTab) selectedTextColor
                    else defaultTextColor

            // Tabs already at their target colour are skipped, so only the old and new selections
            // animate.
            if (it.currentTextColor != colorTo) {
                if (animateChanges) {
                    // ObjectAnimator drives the "textColor" property through setTextColor, and
                    // ArgbEvaluator blends each colour channel rather than the raw int.
                    it.colorAnimator = ObjectAnimator.ofInt(it, "textColor", colorFrom, colorTo).run {
                        setAnimationEvaluator(ArgbEvaluator()).apply { duration = animDuration }
                    }

                    it.colorAnimator?.start()

                } else {
                    // Used during rebuilds, where colours snap instead of animating.
                    it.setTextColor(colorTo)
                }
            }
        }

        // Animate position changes
        if (animateChanges) TransitionManager.beginDelayedTransition(this);

        // beginDelayedTransition must come before applyTo so the indicator's move to the new tab
        // is animated.
        ConstraintSet().apply {
            clone(this@TabLayout)

            // First remove any other constraints
            clear(tabIndicatorView.id, LEFT)
            clear(tabIndicatorView.id, RIGHT)
            clear(tabIndicatorView.id, TOP)
            // All four anchors are cleared so the constraints from the previous tab do not combine
            // with the new ones.
            clear(tabIndicatorView.id, BOTTOM)
            // Then add margins
            setMargin(tabIndicatorView.id, TOP, tabPadding)
            setMargin(tabIndicatorView.id, BOTTOM, tabPadding)
            // Then add constraints
            connect(tabIndicatorView.id, LEFT, selectedTab.id, LEFT)
            connect(tabIndicatorView.id, RIGHT, selectedTab.id, RIGHT)
            connect(tabIndicatorView.id, TOP, selectedTab.id, TOP)
            // The indicator has match-constraint size, so it takes the selected tab's width and
            // its height minus the top and bottom margins.
            connect(tabIndicatorView.id, BOTTOM, selectedTab.id, BOTTOM)

            applyTo(this@TabLayout)
        }
    }

    private fun updateTabs() {

        // First remove any added tabs
        getAddedTabs().forEach {
            // After this only the indicator remains, so new tabs can be inserted at index page+1.
            removeView(it)
        }

        viewPager?.let { vp ->
            // Get the adapter from the viewpager
            vp.adapter?.let { adapter ->

                if (adapter.count > 1 || !hideIfSinglePage) {
                    // Loop through the adapter's items to create TabViews for them
                    repeat(adapter.count) {
                        // The tab
                        val tabView = TabView(context, adapter.getPageTitle(it), it)

                        // Add it
                        addView(tabView, it + 1)
                    }

                    ConstraintSet().apply {
                        clone(this@TabLayout)

                        // The added tabs
                        val addedTabs = getAddedTabs()

                        // Loop through the added tabs to set the chain constraints
                        addedTabs.forEachIndexed { index, tabView ->
                            val previousTab = addedTabs.getOrNull(index - 1)
                            // With three tabs, tab 0 links parent to tab 1, tab 1 links tab 0 to
                            // tab 2, and tab 2 links tab 1 to parent, forming a single chain.
                            val nextTab = addedTabs.getOrNull(index + 1)
                            // Add to the horizontal chain between its neighbors
                            addToHorizontalChain(
                                    tabView.id,
                                    previousTab?.id ?: ConstraintSet.PARENT_ID,
                                    nextTab?.id ?: ConstraintSet.PARENT_ID)
                            // Add margins
                            setMargin(tabView.id, LEFT, tabPadding)
                            setMargin(tabView.id, RIGHT, tabPadding)
                            // Add constraints
                            connect(tabView.id, TOP, PARENT_ID, TOP)
                            connect(tabView.id, BOTTOM, PARENT_ID, BOTTOM)
                        }

                        // Set the chain style for horizontal (non-vertical) chains
                        addedTabs.getOrNull(0)?.let {
                            // Chain style is read from the chain head, so it is set on the first
                            // tab only.
                            setHorizontalChainStyle(it.id, tabChainStyle)
                        }

                        // With zero tabs this still applies, and updateTabSelection then returns
                        // early at getOrNull.
                        applyTo(this@TabLayout)

                        // Runs after applyTo so the indicator can bind to tabs that now have
                        // constraints.
                        updateTabSelection(false)
                    }
                }
            }
        }
    }


    fun setupWithViewPager(viewPager: ViewPager?) {

        // Detaching from the previous pager first stops it from driving this layout after the
        // switch.
        this.viewPager?.let {
            it.removeOnPageChangeListener(pageChangeListener)
            it.removeOnAdapterChangeListener(adapterChangeListener)
            it.adapter?.unregisterDataSetObserver(datasetChangeListener)
        }

        this.viewPager = viewPager

        viewPager?.let {
            it.addOnPageChangeListener(pageChangeListener)
            it.addOnAdapterChangeListener(adapterChangeListener)
            it.adapter?.registerDataSetObserver(datasetChangeListener)
        }

        // A null pager gives -1, so no tab is selected and updateTabs only removes tabs.
        selectedTabIndex = viewPager?.currentItem ?: -1

        updateTabs()
    }

    private class TabIndicatorView(context: Context) : View(context) {

        init {
            // A generated id is needed because ConstraintSet refers to views by id.
            this.id = generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(0, 0)
        }
    }

    /**
     * Inner, so the padding, colours and appearance read in init apply to each new tab.
     */
    private inner class TabView(
            context: Context,
            title: CharSequence?,
            val position: Int)
        : AppCompatTextView(context) {

        var colorAnimator: ObjectAnimator? = null

        init {
            id = generateViewId()

            text = title

            setPadding(tabPadding, tabPadding / 2, tabPadding, tabPadding / 2)

            if (tabTextAppearanceResId != -1)
                // The text appearance is applied before setTextColor so the default colour
                // overrides any colour in the appearance.
                TextViewCompat.setTextAppearance(this, tabTextAppearanceResId)

            setTextColor(defaultTextColor)

            textAlignment = TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER


            // A height of 0 means match constraints, which fills between the parent's top and
            // bottom set in updateTabs.
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0)

            // The click only asks the pager to change pages; it does not touch selectedTabIndex
            // here.
            setOnClickListener { viewPager?.setCurrentItem(position, true) }
        }
    }
}
