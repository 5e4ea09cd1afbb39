/*
 * Shows sorting options as radio rows in a drawer hosted by the parent product list fragment, and
 * writes the tapped option into the shared view model. In onCreate it takes the view model from
 * the parent and observes two live values. The category refinements supply the list of options,
 * and the selected sorting option drives the checked row. When options arrive, rows are rebuilt
 * and recorded in optionViews; updateOptionViews then sets labels, checked state, the selected
 * icon and click listeners. A tap only writes the selection, and the selection observer then
 * closes the drawer, tracks the sort and refreshes the rows.
 */
package com.brisadex.brisadex.shop.productlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.main.BaseToolbarFragment
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.tracking.AnalyticsTracker
import app.ui.binding.RadioBinding
import app.ui.binding.ScrollImageBinding
import app.productlist.ProductListViewModel
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOption
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchSortingOptionType
import com.brisadex.repositories.repository.shop.productsearch.toSortingOptionType
import de.renrifen.mad.core.resources.DataResource
import java.util.HashMap
import java.util.Locale

class SortOrderDrawerFragment : BaseToolbarFragment() {
    private var binding: ScrollImageBinding? = null
    private var viewModel: ProductListViewModel? = null
    /**
     * Keyed by the option objects, so updateOptionViews only finds a row for options equal to the
     * ones used when the rows were inflated.
     */
    private val optionViews = HashMap<ProductSearchSortingOption, RadioBinding>()

    private fun bindSortingOptions(sortingOptions: List<ProductSearchSortingOption>?) {
        // With no view there is nothing to rebuild; onViewCreated builds the rows later.
        val container: ViewGroup = binding?.content ?: return
        // The map and the container are cleared together so rows from an earlier list are neither
        // shown nor updated.
        optionViews.clear()
        container.removeAllViews()
        sortingOptions?.forEachIndexed { index, option ->
            val itemBinding = DataBindingUtil.inflate<RadioBinding>(layoutInflater, R.layout.view_product_list_sort_order_item, container, true)
            optionViews[option] = itemBinding
            // The last row hides its separator. For example, with three options, index 2 gives 3
            // == 3.
            if (sortingOptions.size == index + 1) {
                itemBinding.separatorView.visibility = View.GONE
            }
        }
    }

    /**
     * Runs for every value the selection observer receives, except the empty placeholder.
     */
    private fun applySortingOption(option: ProductSearchSortingOption) {
        (parentFragment as? ProductListFragment)?.showSortDrawer(false)
        AnalyticsTracker.ListingEvents.trackSort(option.id)
        // Rows are refreshed against the current refinement data held by the view model.
        updateOptionViews(viewModel?.categoryRefinements?.value?.data, option)
    }

    private fun onSortingOptionsChanged(resource: DataResource<List<ProductSearchSortingOption>>?) {
        // Loading updates are ignored, so the rows keep the previous list until another status
        // arrives.
        if (resource == null || resource.status == DataResource.Status.LOADING) return

        if (viewModel?.selectedSortingOption?.value == null) {
            // Seeds an empty placeholder so the selection is not null once options arrive. The
            // selection observer ignores it because its id is empty.
            viewModel?.selectedSortingOption?.value = ProductSearchSortingOption("", "", "")
        }

        bindSortingOptions(resource.data)
        val options = resource.data
        val selectedOption = viewModel?.selectedSortingOption?.value
        updateOptionViews(options, selectedOption)
    }

    private fun onCloseClicked(view: View) {
        (parentFragment as? ProductListFragment)?.showSortDrawer(false)
    }

    private fun updateOptionViews(sortingOptions: List<ProductSearchSortingOption>?, selectedSortingOption: ProductSearchSortingOption?) {
        sortingOptions?.forEach { option ->
            val itemBinding = optionViews[option] ?: return@forEach
            // The default option shows a localized string instead of its own label.
            itemBinding.radioButton.text = if (option.toSortingOptionType() == ProductSearchSortingOptionType.DEFAULT) {
                getString(R.string.product_filter_label_podest_sort_order_default)
            } else {
                option.label
            }
            // Matching uses ids, so the empty placeholder leaves every row unchecked unless an
            // option also has an empty id.
            val isSelected = option.id == selectedSortingOption?.id
            itemBinding.radioButton.isChecked = isSelected

            if (isSelected.not()) {
                // Clearing the drawable removes the icon from a row that was selected before.
                itemBinding.radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                itemBinding.radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.signet_radio_selected, 0)
            }
            // Each update replaces the listener set earlier on the same row.
            itemBinding.radioButton.setOnClickListener { view ->
                selectSortingOption(option, view)
            }
        }
    }

    private fun selectSortingOption(option: ProductSearchSortingOption, view: View) {
        // Closing the drawer and tracking happen later, when the selection observer receives this
        // value.
        viewModel?.selectedSortingOption?.value = option
    }

    override fun getScreenModel(): PageType {
        return PageType.PLP
    }

    override fun getScreenName(): String {
        // Locale.ROOT keeps the lowercased country independent of the device locale.
        return "/${RepositoryLocator.instance.settingsRepository.getMandator().country.lowercase(Locale.ROOT)}/" + "ProductSortOrderDrawerFragment"
    }

    override fun getScreenId(): String {
        return "ProductSortOrderDrawerFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the view model and closing the drawer depend on the parent, so any other host is
        // rejected here.
        val listFragment = parentFragment as? ProductListFragment
                ?: throw IllegalStateException("Must be attached to ProductListFragment")
        viewModel = listFragment.createViewModel()

        // The fragment itself is the lifecycle owner, so these observers keep firing while the
        // view is destroyed. During that time, the null binding and the cleared map mean no rows
        // are touched.
        viewModel?.selectedSortingOption?.observe(this) { option ->
            // The empty placeholder is not a user choice.
            if (option.id.isEmpty()) return@observe
            applySortingOption(option)
        }
        viewModel?.categoryRefinements?.observe(this) { resource ->
            onSortingOptionsChanged(resource)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_sort_order_drawer, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        optionViews.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.image?.setOnClickListener(::onCloseClicked)
        // The refinements observer may have fired before the view existed, so rows are built from
        // whatever data is already present.
        bindSortingOptions(viewModel?.categoryRefinements?.value?.data)
        updateOptionViews(viewModel?.categoryRefinements?.value?.data, viewModel?.selectedSortingOption?.value)
    }
}
