/*
 * Builds the product list's filter drawer and keeps it in step with the shared view model. It
 * creates one expandable group per search refinement and fills it with checkboxes, size chips or
 * color swatches. It then repaints labels, hit counts and selection whenever the selection, the
 * refinements or the hit count change. The selected refinement values live in the parent list's
 * view model. Each selection click replaces that set, and its observer calls
 * updateFilterListViewState to redraw from it. bindRefinementGroups must run before
 * updateFilterListViewState, because the latter only updates views it finds in the four binding
 * maps, which are keyed by each value's filter key. Swatches are resolved asynchronously from a
 * JSON presentation map, either from a downloaded image or from a hex color tinting a rounded
 * shape.
 */
package com.brisadex.brisadex.shop.productlist

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.main.BaseToolbarFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.NewExpandableLayout
import com.brisadex.repositories.network.dralelor.dto.SizeSeparationCategory
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinement
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementType
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementValue
import com.brisadex.repositories.repository.shop.productsearch.valueToQueryParameter as getFilterKey
import com.brisadex.repositories.repository.shop.productsearch.toRefinementType as getRefinementType
import app.ui.binding.CheckBoxTextBinding
import app.ui.binding.CheckableBinding
import app.ui.binding.ExpandableTabsBinding
import app.ui.binding.ScrollFormBinding
import app.ui.binding.SingleTextBinding2
import databinding.SizeChipBinding
import app.ui.binding.SplitContainerBinding
import de.renrifen.mad.core.livedata.fromAsync
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.locator2.RepositoryLocator
import app.analytics4.PageType
import app.productlist.ProductListViewModel
import java.io.IOException
import java.net.URL

/**
 * Must be a child of ProductListFragment. onCreate throws otherwise, and the view model comes from
 * that parent.
 */
class ProductListFilterDrawerFragment : BaseToolbarFragment() {

    companion object {
        /**
         * The fully qualified class name, also returned by getClassName.
         */
        private val TAG = ProductListFilterDrawerFragment::class.java.name

        fun getClassName() = TAG
    }

    /**
     * Set in onCreate from the parent fragment. It is nullable, so every access below goes through
     * safe calls.
     */
    private var viewModel: ProductListViewModel? = null
    /**
     * Set in onCreateView and nulled in onDestroyView. Calls that arrive after that skip their
     * view work through the safe calls.
     */
    private var binding: ScrollFormBinding? = null
    /**
     * The strip of selected-value chips, added as the first child of the content layout. A new one
     * is created on each bindRefinementGroups. While it is null, updateFilterListViewState skips
     * the strip.
     */
    private var flexLayout: FlexboxLayout? = null

    /**
     * Keyed by the refinement object itself, so updateFilterListViewState finds a group only for a
     * refinement equal to one that was bound. LINE refinements get an entry only when one of their
     * values matches the current brand.
     */
    private val groupBindings = HashMap<ProductSearchRefinement, ExpandableTabsBinding>()
    /**
     * Keyed by filter key (valueToQueryParameter). If two values share a key, only the binding
     * inflated last is kept and updated.
     */
    private val checkboxBindings = HashMap<String, CheckBoxTextBinding>()
    /**
     * Filled by populateSizeGroup, one chip per filter key. When size tabs are used, it is
     * refilled each time a tab's chips are rebuilt.
     */
    private val sizeBindings = HashMap<String, SizeChipBinding>()
    /**
     * Filled by the two-column color layout in bindRefinementGroups, one swatch per filter key.
     */
    private val colorBindings = HashMap<String, CheckableBinding>()

    override fun getScreenModel() = PageType.PLP

    /**
     * For a mandator country of "DE", this yields "/de/ProductListFilterDrawerFragment".
     */
    override fun getScreenName(): String = "/${RepositoryLocator.settingsRepository.getMandator().country.lowercase()}/ProductListFilterDrawerFragment"

    override fun getScreenId(): String = "ProductListFilterDrawerFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A safe cast plus an elvis throw, so a wrong parent fails here instead of later at every
        // view-model access.
        val productListFragment = parentFragment as? ProductListFragment
            ?: throw IllegalStateException("Must be attached to ProductListFragment")
        viewModel = productListFragment.createViewModel()

        // initializing with empty set to start with nonNull refinementValues
        viewModel?.selectedRefinementValues?.value = setOf()
        // Also resets the selected refinement groups to an empty set.
        viewModel?.selectedRefinements?.value = setOf()

        // Bound to the fragment's lifecycle, not the view's. It can therefore fire while no view
        // exists, and then only the safe-call paths run.
        viewModel?.selectedRefinementValues?.observe(this) { value ->
            onSelectedFilterChanged(value)
        }

        // Registered through the base fragment's observe helper. Each search result delivers a
        // pair of hit count text and refinements.
        viewModel?.refinementsLiveData?.let { liveData ->
            observe(liveData) { resource -> onRefinementResultChanged(resource) }
        }

        // These results carry ProductListData, whose count drives the action button's text and
        // enabled state.
        viewModel?.recommendationModules?.let { liveData ->
            observe(liveData) { resource -> onProductCountChanged(resource) }
        }

        // Each non-loading emission rebuilds the groups from its ProductFilterData (see
        // onRefinementsLoaded).
        viewModel?.appConfig?.observe(this) { resource ->
            onRefinementsLoaded(resource)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the returned root is attached by the fragment machinery.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_list_filter_drawer, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Must run before groupBindings is cleared, because it reads the tab layouts to unregister
        // from that map. Otherwise they would stay in the drawer's non-intercept list.
        unregisterTabViewsFromDrawer()
        groupBindings.clear()
        checkboxBindings.clear()
        sizeBindings.clear()
        colorBindings.clear()
        flexLayout = null
        // Resetting the selection fires the observer from onCreate. With flexLayout null and the
        // maps empty, that render changes no views.
        viewModel?.selectedRefinementValues?.value = setOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The logo doubles as the close control and hides the drawer through the parent.
        binding?.logoImage?.setOnClickListener(this::onCloseClick)

        // rebuild the filter groups if the brand was switched
        viewObserve(RepositoryLocator.settingsRepository.getBrandState()) { brand ->
            onBrandChanged(brand as? Brand)
        }

        // Posted to the current thread's looper, so the first repaint runs after onViewCreated
        // returns rather than inside it.
        Handler().post {
            refreshFilterState()
        }

        // This listener is later replaced by onRefinementResultChanged, which switches to
        // onResetClick or to a no-op depending on the hit count.
        binding?.actionButton?.setOnClickListener(this::onApplyClick)
    }

    private fun onBrandChanged(brand: Brand?) {
        // Passing null for size separation makes a rebuilt SIZE group show a single flat chip list
        // instead of tabs.
        bindRefinementGroups(viewModel?.refinementsData?.value?.data, null)
        updateFilterListViewState(
            viewModel?.refinementsData?.value?.data,
            viewModel?.selectedRefinementValues?.value
        )
    }

    /**
     * Repaints the existing views from the stored refinements and selection without rebuilding
     * them.
     */
    private fun refreshFilterState() {
        updateFilterListViewState(
            viewModel?.refinementsData?.value?.data,
            viewModel?.selectedRefinementValues?.value
        )
    }

    /**
     * Only hides the drawer; the selection is left unchanged.
     */
    private fun onCloseClick(view: View) {
        (parentFragment as? ProductListFragment)?.showFilterDrawer(false)
    }

    private fun onApplyClick(view: View) {
        // Runs the view model's retryListener, if one is set.
        viewModel?.retryListener?.invoke()
    }

    /**
     * Called on every selection change. Example: if the latest search pair holds three
     * refinements, those are used for the repaint; if it holds an empty list or nothing, the
     * refinements from refinementsData are used instead.
     */
    private fun onSelectedFilterChanged(filterValues: Set<ProductSearchRefinementValue>?) {
        // prefer the refinements of the latest search result, fall back to the loaded ones
        val refinements = if (!viewModel?.refinementsLiveData?.value?.data?.second.isNullOrEmpty()) {
            viewModel?.refinementsLiveData?.value?.data?.second
        } else {
            viewModel?.refinementsData?.value?.data
        }
        updateFilterListViewState(refinements, filterValues)
    }

    /**
     * Null and LOADING emissions are ignored. SUCCESS and any other status with data lead to a
     * rebuild.
     */
    private fun onRefinementsLoaded(dataResource: DataResource<ProductListViewModel.ProductFilterData>?) {

        if (dataResource == null || dataResource.status == DataResource.Status.LOADING) {
            return
        }

        if (dataResource.data?.productSearchRefinements == null) {
            // With no refinements, the groups are torn down and only an empty selection strip is
            // left.
            bindRefinementGroups(null, null)
            return
        }

        bindRefinementGroups(
            dataResource.data?.productSearchRefinements,
            dataResource.data?.sizeSeparation
        )

        // The rebuild leaves views in their default state, so the current selection is painted
        // onto them right away.
        updateFilterListViewState(
            dataResource.data?.productSearchRefinements,
            viewModel?.selectedRefinementValues?.value
        )
    }

    /**
     * The pair's first element is the hit count as text, and the second is the refinements of that
     * search.
     */
    private fun onRefinementResultChanged(dataResource: DataResource<Pair<String, List<ProductSearchRefinement>>>?) {
        dataResource?.data?.let { resourcePair ->

            val refinements = resourcePair.second
            val selectedFilterValues = viewModel?.selectedRefinementValues?.value

            updateFilterListViewState(refinements, selectedFilterValues)
            // Integer.parseInt throws NumberFormatException if the text is not a decimal integer.
            val hitCount = Integer.parseInt(resourcePair.first)
            // Example: "0" gives a disabled background, a click listener that does nothing and
            // isEnabled false. "42" gives a black background with onResetClick.
            if (hitCount < 1) {
                binding?.actionButton?.background = ContextCompat.getDrawable(requireContext(), R.color.button_disabled)
                binding?.actionButton?.setOnClickListener { /* no-op */ }
            } else {
                binding?.actionButton?.background = ContextCompat.getDrawable(requireContext(), R.color.black)
                binding?.actionButton?.setOnClickListener(this::onResetClick)
            }
            // The raw hit count text is formatted into the result message.
            binding?.actionButton?.text = requireContext().getString(R.string.productlist_filter_results_message, resourcePair.first)

            // set enable state of apply button from hit count
            binding?.actionButton?.isEnabled = Integer.parseInt(resourcePair.first) >= 1
        }
    }

    private fun onResetClick(view: View) {
        viewModel?.retryListener?.invoke()
    }

    /**
     * Updates only the text and enabled state. Background and click listener stay as
     * onRefinementResultChanged last set them.
     */
    private fun onProductCountChanged(dataResource: DataResource<ProductListViewModel.ProductListData>?) {
        dataResource?.let {
            val data = it.data
            data?.let {
                val hitCount = data.count
                binding?.actionButton?.text = requireContext().getString(R.string.productlist_filter_results_message, hitCount)

                // set enable state of apply button from hit count
                binding?.actionButton?.isEnabled = hitCount >= 1
            }
        }
    }

    //=======================
    //  Filter Structure
    //  - flexLayout
    //  - groupBindings
    //      - binding
    //          - checkboxBindings
    //          - sizeBindings
    //=======================
    private fun selectFirstTab(tabView: TabLayout) = tabView.getTabAt(0)?.select()

    /**
     * Adding the first tab to an empty TabLayout already selects it, before the listener exists.
     * The select() call therefore reaches onTabReselected rather than onTabSelected, which is why
     * that callback reloads position 0. Tabs follow the iteration order of the grouped map, and
     * each tab's tag holds its value list.
     */
    private fun setupSizeSeparationTabs(
        refinementEntry: ProductSearchRefinement,
        sizeSeparation: List<SizeSeparationCategory>,
        tabView: TabLayout,
        filterGroupBinding: ExpandableTabsBinding
    ): Unit? {
        // The non-null assertion throws if the mandator locale reports no language.
        val currentLanguage = RepositoryLocator.settingsRepository.getMandator().locale.language!!
        groupValuesBySizeSeparation(refinementEntry, sizeSeparation, currentLanguage).forEach { entry ->
            val name = entry.key
            val refinementValues = entry.value
            val newTab = tabView.newTab()
            newTab.text = name
            newTab.tag = refinementValues
            tabView.addTab(newTab)
        }
        setupTabListener(filterGroupBinding)
        return selectFirstTab(tabView)
    }

    /**
     * The central repaint. It rebuilds the selected-value strip, then updates each refinement's
     * group title and values according to its type. Values with no bound view are skipped.
     * Finally, the hit count of checkbox keys that no refinement mentions is set to "0". It must
     * also run after any rebuild, because bound views start unselected.
     */
    private fun updateFilterListViewState(
        refinements: List<ProductSearchRefinement>?,
        selectedRefinementValues: Set<ProductSearchRefinementValue>?
    ) {

        // Update flex layout for selected values
        flexLayout?.let { layout ->

            val flexValues: Set<ProductSearchRefinementValue>? =
                viewModel?.transformRefinementSet(selectedRefinementValues)

            // Cleared on every call, so repeated renders do not stack up chips.
            layout.removeAllViews()

            flexValues?.forEach { refValue ->
                val binding: SingleTextBinding2 =
                    DataBindingUtil.inflate(layoutInflater, R.layout.view_product_list_filter_overview_item, layout, true)
                binding.text.text = refValue.label
                // Clicking a chip calls selectValue, which removes that value from the selection.
                binding.text.setOnClickListener { view ->
                    selectValue(refValue, view)
                }
            }

            // The reset-all chip is appended last, and only when at least one value chip exists.
            if (!flexValues.isNullOrEmpty()) {
                val binding: SingleTextBinding2 =
                    DataBindingUtil.inflate(layoutInflater, R.layout.view_product_list_filter_overview_item, layout, true)
                binding.text.text = getString(R.string.productlist_filter_resetall)
                binding.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0) //remove icon
                binding.text.setOnClickListener { view -> clearSelection(view) }
            }
        }

        // check box keys which are not part of the current refinements get a hit count of zero
        var unusedKeys: List<String> = checkboxBindings.keys.map { it }

        refinements?.forEach { entry ->

            // update expandable layout group title
            val filterGroupBinding: ExpandableTabsBinding? = groupBindings[entry]
            // Null for LINE refinements without a value matching the brand, since no group was
            // created for them.
            if (filterGroupBinding != null) {
                val expandableLayout: NewExpandableLayout? = filterGroupBinding.expandableLayout
                expandableLayout?.title = entry.label
            }

            // value loop
            if (entry.getRefinementType() == ProductSearchRefinementType.SIZE) {

                // Size chips show only the label; no hit count is displayed.
                entry.values.forEach { refValue ->

                    val binding: SizeChipBinding = sizeBindings[refValue.getFilterKey()] ?: return@forEach
                    binding.text.text = refValue.label

                    // Matching is done by filter key, not by object equality. A selected value
                    // from an earlier search still matches a fresh value with the same key.
                    val match = selectedRefinementValues?.firstOrNull { it.getFilterKey() == refValue.getFilterKey() }
                    val isSelected = match != null

                    // A selected chip gets a new black oval background and white text. An
                    // unselected chip loses the background and shows black text.
                    if (isSelected) {
                        val drawable = createOvalDrawable()
                        binding.text.isSelected = true
                        binding.text.background = drawable
                        binding.text.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    } else {
                        binding.text.isSelected = false
                        binding.text.background = null
                        binding.text.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    }

                    // The listener captures isSelected from this render. Each selection change
                    // triggers a new render that replaces the listener, so the captured state
                    // stays current.
                    binding.root.setOnClickListener { view -> toggleSizeValue(isSelected, refValue, view) }
                }
                // end size section
            } else if (entry.getRefinementType() == ProductSearchRefinementType.COLOR) {

                entry.values.forEach { refValue ->

                    val colorBinding: CheckableBinding = colorBindings[refValue.getFilterKey()] ?: return@forEach
                    unusedKeys = unusedKeys - refValue.getFilterKey()

                    colorBinding.primaryText.text = refValue.label
                    colorBinding.secondaryText.text = refValue.hitCount.toString()

                    val match = selectedRefinementValues?.firstOrNull { it.getFilterKey() == refValue.getFilterKey() }
                    val isSelected = match != null

                    // Unselected swatches are reset to the normal size. Selected ones keep the
                    // size already set, which toggleColorValue enlarges on selection.
                    if (!isSelected) {
                        colorBinding.checkableLayout.isSelected = false
                        val size = requireContext().resources.getDimensionPixelSize(R.dimen.colorbuttonsize)
                        colorBinding.checkableContent.layoutParams.width = size
                        colorBinding.checkableContent.layoutParams.height = size
                    } else {
                        colorBinding.checkableLayout.isSelected = true
                    }

                    // A presentationId that is missing or not a string map ends up as an empty
                    // map. loadSwatchDrawable then returns null, and the swatch background is
                    // cleared.
                    val presentationIdValue = parseValueMap(
                        object : TypeToken<Map<String, String>>() {},
                        refValue.presentationId ?: ""
                    )
                    // Each render starts a fresh load per swatch. The background is set once the
                    // result arrives.
                    observe(fromAsync { loadSwatchDrawable(presentationIdValue, isSelected) }) { drawable ->
                        setSwatchBackground(colorBinding, drawable)
                    }
                    // Like the size chips, this relies on the selection state captured in this
                    // render.
                    colorBinding.checkableLayout.setOnClickListener { view ->
                        toggleColorValue(isSelected, colorBinding, refValue, presentationIdValue, view)
                    }
                }
            } else if (entry.getRefinementType() == ProductSearchRefinementType.BRAND) {
                // Brand refinements get no views. Only the hit counts of the HUGO and BOSS values
                // are stored, or null when the value is absent.
                viewModel?.hugoHitCount =
                    entry.values.firstOrNull { Brand.byTitle(it.value) == Brand.HUGO }?.hitCount
                viewModel?.bossHitCount =
                    entry.values.firstOrNull { Brand.byTitle(it.value) == Brand.BOSS }?.hitCount
            } else {
                entry.values.forEach { refValue ->

                    val binding: CheckBoxTextBinding = checkboxBindings[refValue.getFilterKey()] ?: return@forEach
                    unusedKeys = unusedKeys - refValue.getFilterKey()

                    binding.checkBox.text = refValue.label
                    binding.labelText.text = refValue.hitCount.toString()

                    // The listener is detached first so that restoring isChecked does not call
                    // toggleCheckedValue. That call would write the selection again and re-enter
                    // this method.
                    binding.checkBox.setOnCheckedChangeListener(null)

                    // restore the checked state from the current selection
                    val match: ProductSearchRefinementValue? =
                        selectedRefinementValues?.firstOrNull { it.getFilterKey() == refValue.getFilterKey() }
                    val isChecked = match != null
                    binding.checkBox.isChecked = isChecked

                    // checked is the new state from the checkbox, so this toggle does not depend
                    // on a captured state.
                    binding.checkBox.setOnCheckedChangeListener { _, checked -> toggleCheckedValue(refValue, checked) }
                }
                // end other sections
            }
        }

        // End Refinement Group Handling
        unusedKeys.forEach { label ->
            val binding = checkboxBindings[label] ?: return@forEach
            // Shows a zero hit count for options that the current search no longer returns.
            binding.labelText.text = "0"
        }
    }

    private fun selectValue(refValue: ProductSearchRefinementValue, v: View) {
        // Removes the value by set equality and writes the new set, which triggers a repaint.
        viewModel?.selectedRefinementValues?.value = viewModel?.selectedRefinementValues?.value?.minus(refValue)
    }

    private fun clearSelection(view: View) {
        // Replaces the whole selection with the view model's availableRefinements.
        viewModel?.selectedRefinementValues?.value = viewModel?.availableRefinements //clear
    }

    /**
     * When removing, the stored element with the same filter key is looked up first, because it
     * may be a different instance than refValue. Example: the selected M from an earlier result is
     * removed when the fresh M is tapped. If nothing matches, refValue itself is removed.
     */
    private fun toggleSizeValue(isSelected: Boolean, refValue: ProductSearchRefinementValue, view: View) {
        viewModel?.selectedRefinementValues?.value = if (isSelected) {
            val match = viewModel?.selectedRefinementValues?.value
                ?.firstOrNull { it.getFilterKey() == refValue.getFilterKey() }
            viewModel?.selectedRefinementValues?.value?.minus(match ?: refValue)
        } else {
            viewModel?.selectedRefinementValues?.value?.plus(refValue)
        }
    }

    private fun toggleColorValue(
        isSelected: Boolean,
        colorBinding: CheckableBinding,
        refValue: ProductSearchRefinementValue,
        valueMap: Map<String, String>,
        view: View
    ) {
        // On selecting, the icon is enlarged and the checked swatch is loaded right away; the
        // selection change below then re-renders it with the checked swatch as well.
        if (!isSelected) {
            val context = requireContext()
            colorBinding.checkableContent.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.colorbuttonsize_checked)
            colorBinding.checkableContent.layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.colorbuttonsize_checked)
            observe(fromAsync { loadSwatchDrawable(valueMap, true) }) { drawable ->
                setSwatchBackground(colorBinding, drawable)
            }
        }
        // Uses the same key-based removal as toggleSizeValue. Adding by plus relies on set
        // equality, so a value that is equal to an already selected one is not added twice.
        viewModel?.selectedRefinementValues?.value = if (!isSelected) {
            viewModel?.selectedRefinementValues?.value?.plus(refValue)
        } else {
            val match = viewModel?.selectedRefinementValues?.value
                ?.firstOrNull { it.getFilterKey() == refValue.getFilterKey() }
            viewModel?.selectedRefinementValues?.value?.minus(match ?: refValue)
        }
    }

    /**
     * Driven by the checkbox's new checked state. Removal looks up the stored element by filter
     * key, like the other toggles.
     */
    private fun toggleCheckedValue(refValue: ProductSearchRefinementValue, isChecked: Boolean) {
        viewModel?.selectedRefinementValues?.value = if (isChecked) {
            viewModel?.selectedRefinementValues?.value?.plus(refValue)
        } else {
            val match = viewModel?.selectedRefinementValues?.value
                ?.firstOrNull { it.getFilterKey() == refValue.getFilterKey() }
            viewModel?.selectedRefinementValues?.value?.minus(match ?: refValue)
        }
    }

    /**
     * Removes every group's tab layout from the drawer's non-intercept list. Removing one that was
     * never added has no effect.
     */
    private fun unregisterTabViewsFromDrawer() {
        activity?.findViewById<InterceptTouchDrawerLayout>(R.id.drawer)
            ?.nonInterceptChildren?.removeAll(groupBindings.values.map { it.tabLayout })
    }

    /**
     * Tears down all groups and rebuilds them. It does nothing before the view exists. Views are
     * only created here; selection, labels and counts are painted later by
     * updateFilterListViewState.
     */
    private fun bindRefinementGroups(
        refinements: List<ProductSearchRefinement>?,
        sizeSeparation: List<SizeSeparationCategory>?
    ) {

        val contentLayout = binding?.contentLayout ?: return

        // Runs before the maps are cleared, because it reads the current groups' tab layouts.
        unregisterTabViewsFromDrawer()

        groupBindings.clear()
        checkboxBindings.clear()
        sizeBindings.clear()
        colorBindings.clear()
        contentLayout.removeAllViews()

        val resources = requireContext().resources

        val margin = resources.getDimensionPixelSize(R.dimen.gutter)
        flexLayout = FlexboxLayout(context)
        // The strip wraps its chips into rows and becomes the first child of the content layout.
        flexLayout?.let { layout ->
            layout.layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layout.flexDirection = FlexDirection.ROW
            layout.flexWrap = FlexWrap.WRAP
            layout.setPadding(margin, margin, margin, margin)
            contentLayout.addView(layout)
        }

        // If mapCategoryList returns null, the method stops here and leaves only the empty strip.
        val mappedSortedList: List<ProductSearchRefinement> = viewModel?.mapCategoryList(refinements) ?: return

        // The divider check uses the unsorted list's size, which equals the sorted list's size.
        // Only the last group overall hides its divider.
        mappedSortedList.sortedWith(RefinementTypeComparator()).withIndex().forEach { (index, entry) ->
            // group loop

            var key: ExpandableTabsBinding? = null
            // LINE groups are not created here; they are created in their own branch below, only
            // when a value matches the brand.
            if (entry.getRefinementType() != ProductSearchRefinementType.LINE) {
                val groupBinding = DataBindingUtil.inflate<ExpandableTabsBinding>(
                    layoutInflater, R.layout.view_product_list_filter_group, contentLayout, true
                )
                key = groupBinding
                groupBindings.put(entry, groupBinding)
                if (mappedSortedList.size == index + 1) {
                    groupBinding.divider.visibility = View.GONE
                }
            }
            when (entry.getRefinementType()) {

                ProductSearchRefinementType.SIZE -> {
                    if (!sizeSeparation.isNullOrEmpty()) {
                        val filterGroupBinding = key
                        val tabView = filterGroupBinding?.tabLayout
                        // Cleared again so that the tab population refills the map with only this
                        // group's chips.
                        sizeBindings.clear()
                        tabView?.removeAllTabs()
                        tabView?.visibility = View.VISIBLE
                        // Disable horizontal drawer swipe in tabs to allow swipe action on tabs
                        if (tabView != null) {
                            activity?.findViewById<InterceptTouchDrawerLayout>(R.id.drawer)
                                ?.nonInterceptChildren?.add(tabView)
                        }
                        if (tabView != null && filterGroupBinding != null) {
                            // Called only when both the tab layout and the group exist. This
                            // always holds for SIZE, since SIZE is not LINE.
                            setupSizeSeparationTabs(entry, sizeSeparation, tabView, filterGroupBinding)
                        }
                    } else {
                        val filterGroupBinding = key
                        // Without size separation, the tabs are hidden and every value becomes a
                        // chip in one flat list.
                        filterGroupBinding?.tabLayout?.visibility = View.GONE
                        if (filterGroupBinding != null) {
                            populateSizeGroup(filterGroupBinding, entry.values)
                        }
                    }
                }
                ProductSearchRefinementType.COLOR -> {
                    // color loop, arranged in two columns
                    var itr = 0
                    // Values are placed two per row. Example: five values create rows at indexes
                    // 0, 2 and 4; the last row has only a left swatch.
                    while (itr < entry.values.size) {
                        val label = (entry.values[itr]).getFilterKey()
                        val leftColumn: SplitContainerBinding = DataBindingUtil.inflate(
                            layoutInflater, R.layout.view_product_list_filter_group_color, key?.container, true
                        )
                        val leftColorBinding: CheckableBinding = DataBindingUtil.inflate(
                            layoutInflater, R.layout.view_product_list_filter_group_color_item, leftColumn.leftColumn, true
                        )

                        colorBindings.put(label, leftColorBinding)
                        if (itr != entry.values.size - 1) {
                            val rightColumnLabel = (entry.values[itr + 1]).getFilterKey()
                            val rightColorBinding: CheckableBinding = DataBindingUtil.inflate(
                                layoutInflater, R.layout.view_product_list_filter_group_color_item, leftColumn.rightColumn, true
                            )

                            colorBindings.put(rightColumnLabel, rightColorBinding)
                        }
                        itr += 2
                    }
                }
                ProductSearchRefinementType.LINE -> {
                    // A separate local key that shadows the outer one. The outer key is null for
                    // LINE groups.
                    var key: ExpandableTabsBinding? = null
                    var keyAdded = false

                    // A value qualifies if its label equals the current brand id, ignoring case,
                    // or if the brand is ALL_BRANDS. With no qualifying value, the group gets no
                    // views and no bindings.
                    entry.values.forEach { refValue ->
                        if (refValue.label
                            .equals(RepositoryLocator.settingsRepository.getBrand().id, ignoreCase = true)
                            || RepositoryLocator.settingsRepository.getBrand() == Brand.ALL_BRANDS) {

                            // the group is created with the first value of the current brand
                            if (!keyAdded) {
                                key = DataBindingUtil.inflate(layoutInflater, R.layout.view_product_list_filter_group, contentLayout, true)
                                key?.let { binding ->
                                    groupBindings.put(entry, binding)
                                    if (mappedSortedList.size == index + 1) {
                                        binding.divider.visibility = View.GONE
                                    }
                                }
                                keyAdded = true
                            }
                            val checkboxBinding = DataBindingUtil.inflate<CheckBoxTextBinding>(
                                layoutInflater, R.layout.view_product_list_filter_group_item, key?.container, true
                            )
                            checkboxBindings.put(refValue.getFilterKey(), checkboxBinding)
                        }
                    }
                }
                else -> {
                    // The outer key is null only for LINE, which has its own branch, so these
                    // checkboxes always have a group container.
                    entry.values.forEach { refValue ->
                        val checkboxBinding = DataBindingUtil.inflate<CheckBoxTextBinding>(
                            layoutInflater, R.layout.view_product_list_filter_group_item, key?.container, true
                        )
                        checkboxBindings.put(refValue.getFilterKey(), checkboxBinding)
                    }
                }
            }
        }
        // end group loop
    }

    /**
     * Selecting a tab rebuilds the size chips from the list in its tag. Reselecting does the same,
     * but only for the first tab.
     */
    private fun setupTabListener(filterGroupBinding: ExpandableTabsBinding) {
        filterGroupBinding
            .tabLayout
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    reloadFilterValues(tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    if (tab?.position == 0) {
                        reloadFilterValues(tab)
                    }
                }

                private fun reloadFilterValues(tab: TabLayout.Tab?) {
                    // The old chips are removed, and the tab's list is rebuilt; filterIsInstance
                    // drops any non-value items. The repaint then applies the selection to the new
                    // chips, using refinementsData rather than the latest search result.
                    filterGroupBinding.container.removeAllViews()
                    (tab?.tag as? List<*>)?.let { tagList ->
                        populateSizeGroup(filterGroupBinding, tagList.filterIsInstance<ProductSearchRefinementValue>())
                        filterGroupBinding.expandableLayout.animateContentHeight() // animate size change of tabbed container
                    }
                    // update states
                    updateFilterListViewState(
                        viewModel?.refinementsData?.value?.data,
                        viewModel?.selectedRefinementValues?.value
                    )
                }
            })
    }

    /**
     * Adds one wrapping flex row to the group container and one chip per value, registered by
     * filter key.
     */
    private fun populateSizeGroup(
        filterGroupBinding: ExpandableTabsBinding,
        refinementValues: List<ProductSearchRefinementValue>
    ) {
        val layout = FlexboxLayout(context)
        layout.layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layout.flexDirection = FlexDirection.ROW
        layout.flexWrap = FlexWrap.WRAP
        filterGroupBinding.container.addView(layout)

        // sort size values by value
        val sortedRefinementValues = refinementValues.sortedBy { it.value }

        // add chips as sized layout to size group
        sortedRefinementValues.forEach { refValue ->
            val sizeBinding: SizeChipBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.view_product_list_filter_group_size_item, layout, true)
            sizeBinding.text.text = refValue.label
            sizeBindings.put(refValue.getFilterKey(), sizeBinding)
        }
    }

    /**
     * Parsing is delegated to safeFromJson, and a null result becomes an empty map.
     */
    private fun parseValueMap(type: TypeToken<*>, value: String): Map<String, String> {
        return gsonInstance.safeFromJson<Map<String, String>>(value, type.type) ?: emptyMap()
    }

    /**
     * A new oval filled with black, used as the background of a selected size chip.
     */
    private fun createOvalDrawable(): ShapeDrawable {
        val drawable = ShapeDrawable()
        drawable.shape = OvalShape()
        drawable.paint.color = ContextCompat.getColor(requireContext(), R.color.black)
        return drawable
    }

    /**
     * A BitmapDrawable yields its own bitmap. Any other drawable is drawn into an ARGB_8888 bitmap
     * at its intrinsic size. A non-positive dimension, as reported by drawables without an
     * intrinsic size, falls back to 1 pixel.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        return when (drawable) {
            is BitmapDrawable -> {
                drawable.bitmap
            }
            else -> {
                val intrinsicWidth = drawable.intrinsicWidth
                val width = if (intrinsicWidth > 0) intrinsicWidth else 1
                val intrinsicHeight = drawable.intrinsicHeight
                val height = if (intrinsicHeight > 0) intrinsicHeight else 1

                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
        }
    }

    /**
     * The pixel size comes from the checked or normal swatch dimension, and the corner radius is
     * half of it. Example: 40 px gives a radius of 20f. The stream is opened on the IO dispatcher.
     * The result is null on an IOException or when the image does not decode to a BitmapDrawable.
     */
    private fun loadImageAsync(url: String?, checked: Boolean): Deferred<Drawable?> {
        val ctx = requireContext()
        val resourceId = if (checked) R.dimen.colorbuttonsize_checked else R.dimen.colorbuttonsize
        val size = ctx.resources.getDimensionPixelSize(resourceId)
        val corners: Float = size / 2f
        return GlobalScope.async {
            try {
                val input = withContext(Dispatchers.IO) {
                    URL(url).openStream()
                }
                // use closes the stream once decoding finishes, whether or not decoding succeeds.
                val bitmap = input.use { Drawable.createFromStream(it, "patterned.png") } as? BitmapDrawable
                    ?: return@async null
                if (checked) {
                    // When checked, the dimmed check frame, tinted black, is layered on top of the
                    // rounded image.
                    val drawable = ContextCompat.getDrawable(ctx, R.drawable.rectanglerounded_checked_dimmed)
                    drawable?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(ctx, R.color.black),
                        PorterDuff.Mode.SRC_IN
                    )
                    val pattern = drawableToBitmap(bitmap)

                    val drawablePatterned: Drawable = RoundedCornerDrawable(pattern, corners)
                    LayerDrawable(arrayOf(drawablePatterned, drawable))
                } else {
                    val pattern = drawableToBitmap(bitmap)
                    val drawablePatterned: Drawable = RoundedCornerDrawable(pattern, corners)
                    drawablePatterned
                }
            } catch (e: IOException) {
                getClassName()
                null
            }
        }
    }

    /**
     * An imageUrl takes precedence over hex; a map with neither yields null. Short hex codes are
     * expanded: "#abc" becomes "#aabbcc", and "abc" becomes "aabbcc" and then "#aabbcc". Any
     * six-character value gets a leading "#". A value that Color.parseColor rejects yields null.
     */
    private suspend fun loadSwatchDrawable(valueMap: Map<String, String>, checked: Boolean): Drawable? {
        if (valueMap.containsKey("imageUrl")) {
            return loadImageAsync(valueMap["imageUrl"], checked).await()
        }

        if (!valueMap.containsKey("hex")) {
            return null
        }
        var hex = valueMap["hex"]
        // expand short hex codes to six digits
        if (hex != null && hex.length == 4)
            hex = Regex("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])").replace(hex, "#$1$1$2$2$3$3")
        if (hex != null && hex.length == 3)
            hex = Regex("([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])").replace(hex, "$1$1$2$2$3$3")

        // Add hash if necessary
        val colorString = if (hex != null && hex.length == 6) "#$hex" else hex

        val parsedColor = try {
            Color.parseColor(colorString)
        } catch (ex: Exception) {
            return null
        }

        // The "crv" entry chooses the inner stroke color used for the checked state.
        val strokeColor = valueMap["crv"]
        // light swatches get a dark inner stroke when selected
        val selectedColor = if (arrayOf("white", "silver", "patterned").contains(strokeColor)) R.color.black else R.color.white
        // In the checked state, the drawable is cast to LayerDrawable and its two layers are
        // tinted by id. The outer layer gets the swatch color, and the inner layer gets the
        // contrast color. In the unchecked state, the whole shape is tinted with the swatch color.
        val drawableId = if (checked) R.drawable.rectanglerounded_checked else R.drawable.rectanglerounded
        val drawable = ContextCompat.getDrawable(requireContext(), drawableId)
        if (checked) {
            val layeredDrawable = drawable as LayerDrawable
            layeredDrawable.findDrawableByLayerId(R.id.vCheckedOuter).colorFilter =
                PorterDuffColorFilter(parsedColor, PorterDuff.Mode.SRC_IN)
            layeredDrawable.findDrawableByLayerId(R.id.vCheckedInner).colorFilter =
                PorterDuffColorFilter(ContextCompat.getColor(requireContext(), selectedColor), PorterDuff.Mode.SRC_IN)
            return drawable
        }
        drawable?.colorFilter = PorterDuffColorFilter(parsedColor, PorterDuff.Mode.SRC_IN)
        return drawable
    }

    private fun setSwatchBackground(binding: CheckableBinding, drawable: Drawable?) {
        // A null drawable clears the swatch background.
        binding.checkableContent.background = drawable
    }

    /**
     * For each size category, collects the values whose value equals one of the category's sizes,
     * in category order. The result is keyed by the category's display name in the given language.
     * Categories with no such name or no matches are dropped, and a later category with the same
     * name overwrites an earlier one. Example: values S, M and 42 with a category [S, M] named
     * "Tops" give "Tops" with [S, M] and the "other" label with [42]. The map keeps insertion
     * order, so leftovers come last.
     */
    private fun groupValuesBySizeSeparation(
        refinementEntry: ProductSearchRefinement,
        sizeSeparation: List<SizeSeparationCategory>,
        localeLanguage: String
    ): Map<String, List<ProductSearchRefinementValue>> {
        val mutableRefinementEntryValues = refinementEntry.values.toMutableList()
        val matchedValues = mutableSetOf<ProductSearchRefinementValue>()
        val groupedValues = mutableMapOf<String, List<ProductSearchRefinementValue>>()

        sizeSeparation.forEach { sizeRefGroup ->
            val groupedValueList = LinkedHashSet<ProductSearchRefinementValue>()

            //add values
            sizeRefGroup.values?.forEach { sizeValue ->
                mutableRefinementEntryValues.firstOrNull { it.value == sizeValue }?.let { match ->
                    groupedValueList.add(match)
                    matchedValues.add(match)
                }
            }

            val localeString = sizeRefGroup.displayName?.get(localeLanguage)

            if (localeString != null && groupedValueList.isNotEmpty()) {
                groupedValues[localeString] = groupedValueList.toList()
            }
        }

        // remove all matched values
        mutableRefinementEntryValues.removeAll(matchedValues.distinct().toSet())

        if (mutableRefinementEntryValues.isNotEmpty()) {
            val label = getString(R.string.productlist_filter_female)
            val labelValues = groupedValues[label]
            // If a group already carries the female label, the leftovers are appended to it and no
            // "other" group is created.
            if (!labelValues.isNullOrEmpty()) {
                val merged = labelValues.toMutableList()
                merged.addAll(mutableRefinementEntryValues)
                groupedValues[label] = merged.toList()
                return groupedValues
            }
            val otherLabel = getString(R.string.productlist_filter_other)
            // Otherwise the leftovers form a final group under the "other" label.
            groupedValues[otherLabel] = mutableRefinementEntryValues
        }

        return groupedValues
    }

    /**
     * Orders refinements by the declaration order of their refinement type. sortedWith is stable,
     * so refinements of the same type keep the order from mapCategoryList.
     */
    class RefinementTypeComparator : Comparator<ProductSearchRefinement> {
        override fun compare(o1: ProductSearchRefinement, o2: ProductSearchRefinement): Int {
            return compareValues(o1.getRefinementType().ordinal, o2.getRefinementType().ordinal)
        }
    }
}
