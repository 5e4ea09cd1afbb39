/*
 * Runs the product search screen: typed text goes into a fragment-scoped view model, and the
 * suggestion rows it returns fill a list. In onCreate the view model gets its navigation callbacks
 * and the adapter is created, so both outlive any single view. onViewCreated wires the search
 * field, brand colors, help button and impression tracking onto the binding, which exists only
 * between onCreateView and onDestroyView. Picking a row or submitting the query goes through
 * itemCallback. That callback decides whether to open the shop, a results screen or a product deep
 * link.
 */
package com.brisadex.brisadex.shop.search

import app.analytics4.PageType
import app.barcodescanner.BarcodeScannerFragment
import app.chat.TrackingFragment
import app.giftcard.GiftCardFragment
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.main.withAlternateAnimations
import app.scroll.ImpressionScrollListener
import app.tracking.suggestionProductBundle
import com.brisadex.brisadex.shop.shop.ShopFragment
import com.brisadex.repositories.repository.settings.brand
import com.brisadex.repositories.repository.settings.country
import com.brisadex.brisadex.shop.search.SearchResultsAdapter as ProductSearchAdapter
import app.tracking.AnalyticsTracker
import app.ui.binding.FragmentProductSearchBinding
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.search.BaseSearchAdapter
import com.brisadex.brisadex.myhugoboss.storelocator.StoreLocatorFragment
import com.brisadex.repositories.repository.settings.Brand
import de.renrifen.mad.core.navigation.TransactionOptions
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import deeplink.DeepLink
import search.SearchResultFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Locale

class ProductSearchFragment : BaseToolbarFragment() {

    companion object {
        fun createFragment(): ProductSearchFragment {
            return ProductSearchFragment()
        }
    }

    /**
     * Reports list impressions for product suggestion rows alone. buildBundle returns null for
     * other rows and for suggestions whose product is null, and the same string serves as both
     * list and category name.
     */
    private class ProductSearchTracker : ImpressionScrollListener.ListHost {
        override fun getPageType(): PageType
            = PageType.SEARCH

        override fun getListName(): String
            = "internalSearchHeader"

        override fun getCategoryName(): String
            = "internalSearchHeader"

        override fun shouldTrack(viewModel: RecyclerViewViewModel): Boolean {
            return viewModel is ProductSearchAdapter.ProductSuggestionViewModel
        }

        override fun isVisibleForTracking(viewModel: RecyclerViewViewModel): Boolean {
            return viewModel is ProductSearchAdapter.ProductSuggestionViewModel
        }

        override fun buildBundle(productViewModel: RecyclerViewViewModel, position: Int): Bundle? {
            if (productViewModel is ProductSearchAdapter.ProductSuggestionViewModel) {
                val product = productViewModel.product
                if (product != null) {
                    return product.suggestionProductBundle(position)
                }
            }

            return null
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access below is null-safe
     * and does nothing while no view exists.
     */
    private var binding: FragmentProductSearchBinding? = null
    var viewModel: ProductSearchViewModel? = null
        private set
    private var adapter: ProductSearchAdapter? = null
    override var defaultStackTransactionOptions: TransactionOptions.Builder = TransactionOptions.Templates.withAlternateAnimations()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarVisible(false)

        // The view model is scoped to this fragment, so it keeps its query and results across
        // recreation. The callbacks are reassigned on every onCreate so they capture the current
        // fragment instance.
        viewModel = ViewModelProvider(this).get(ProductSearchViewModel::class.java)
        viewModel?.let {
            it.onBrowseClick = {
                pushFragment(ShopFragment.newInstance())
            }
            it.onScanClick = {
                pushFragment(BarcodeScannerFragment.create2())
            }
            it.onSuggestionCleared = {
                val supportFragmentManager = requireActivity().supportFragmentManager

                TrackingFragment.newInstance("helpButton").show(supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
            }
            it.onSearchSubmitted = {
                pushFragment(ShopFragment.newInstance())
            }
        }

        // Until the first results arrive, the list holds only the clear link. Each results
        // emission replaces the whole list, including this item.
        adapter = ProductSearchAdapter().apply {
            viewModels = listOf(
                ProductSearchAdapter.IconLinkViewModel(requireContext().getString(R.string.product_search_clear_button_text), R.drawable.avd_close_circle_line) {
                    viewModel?.onClearClicked()
                }
            )
        }
        // Branches are checked in order, so a category keyword wins even when a product row is
        // selected. With no selection, selectionType defaults to 1 but keyword is null. Submitting
        // "shirt" with nothing selected and no category match therefore falls through to a results
        // screen for "shirt".
        viewModel?.itemCallback = { selection ->
            val query = viewModel?.queryText?.value
            val selectionType = (selection as? ProductSearchAdapter.ProductSuggestionViewModel)?.type ?: 1
            val isCategoryQuery = viewModel?.isCategoryKeyword(query) ?: false
            AnalyticsTracker.SearchEvents.trackViewSearchResults(getScreenModel(), query ?: "")
            val keyword = (selection as? ProductSearchAdapter.ProductSuggestionViewModel)?.title
            val productId = (selection as? ProductSearchAdapter.ProductSuggestionViewModel)?.id
            when {
                isCategoryQuery -> viewModel?.onSearchSubmitted?.invoke()
                selectionType == 1 && keyword != null -> pushFragment(
                        SearchResultFragment.newInstance(keyword)
                )
                // Type 0 rows open product detail by id. The brand parameter is sent empty and the
                // list id matches the tracker's list name.
                selectionType == 0 && productId != null -> DeepLink(DeepLink.Host.PRODUCTDETAIL)
                        .addQueryParameter("productId", productId)
                        .addQueryParameter("productBrand", "")
                        .addQueryParameter("itemListId", "internalSearchHeader")
                        .open(requireContext())
                query != null -> pushFragment(SearchResultFragment.newInstance(query))
            }
        }
        // Observed on the fragment lifecycle, so results can arrive while binding is null. The
        // adapter is still updated, and only the empty-state toggle is skipped. A null emission
        // returns early, so the empty check only sees non-null lists: sizes 0 to 2 show the empty
        // state, and 3 hides it.
        viewModel?.results?.observe(this) { results ->
            adapter?.viewModels = results ?: return@observe
            // Shown while there are no results or only a few of them.
            binding?.emptyState?.visibility = if (results.isNullOrEmpty() || results.size <= 2) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_search, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val brand = RepositoryLocator.settingsRepository.brand

        // Setup toolbar for specific brand.
        binding?.headerBackground?.backgroundTintList = Brand.getColorStateList(brand.primaryColor, requireContext())

        // The drawable is tinted in place and assigned back. The back button's image tint is set
        // separately to the primary color.
        val back = binding?.backButton?.background?.apply {
            setTint(Brand.getColor(brand.textColor, requireContext()))
        }
        binding?.backButton?.background = back
        binding?.backButton?.imageTintList = Brand.getColorStateList(brand.primaryColor, requireContext())
        binding?.backButton?.setOnClickListener { view ->
            popFragment()
        }

        binding?.resultsList?.layoutManager = LinearLayoutManager(context)
        binding?.resultsList?.adapter = adapter

        (binding?.searchView as? SearchView)?.queryTextListener = object : SearchView.QueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                // Whitespace is trimmed before it reaches the view model, so "  bag " and "bag"
                // yield the same query.
                viewModel?.queryText?.value = query.trim()
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                AnalyticsTracker.SearchEvents.trackSearch(getScreenModel(), query)
                // Keeps suggestion, count and link rows and takes the first with a type above -1.
                // It is passed on only if it is marked selected; otherwise itemCallback gets null
                // and routes by the query text.
                val firstResult = adapter?.viewModels
                        ?.mapNotNull { it as? ProductSearchAdapter.ProductSuggestionViewModel ?: it as? ProductSearchAdapter.CountViewModel ?: it as? ProductSearchAdapter.IconLinkViewModel }
                        ?.firstOrNull { (it as BaseSearchAdapter.SearchItemViewModel).type > -1 } as BaseSearchAdapter.SearchItemViewModel?
                viewModel?.itemCallback?.invoke(if (firstResult?.selected == true) firstResult else null)
                return true
            }
        }
        // Focus comes first so that the keyboard request on the inner text field has a focused
        // target.
        binding?.searchView?.requestFocus()

        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding?.searchView?.findViewById<View>(R.id.search_src_text), InputMethodManager.SHOW_IMPLICIT)

        // -------- EVDEDEX -------

        // Setup help button for specific brand.
        binding?.helpButton?.setTextColor(Brand.getColorStateList(brand.textColor, requireContext()))
        binding?.helpButton?.backgroundTintList = Brand.getColorStateList(brand.primaryColor, requireContext())

        val leftDrawableTint = Brand.getColor(brand.textColor, requireContext())
        // compoundDrawables is ordered left, top, right, bottom. Index 0 gets the text color and
        // index 2 the icon color, and both are set back with intrinsic bounds so the tints show.
        val leftDrawable = binding?.helpButton?.compoundDrawables?.first()?.also { drawable ->
            drawable.setTint(leftDrawableTint)
        }

        val rightDrawableTint = Brand.getColor(brand.iconColor, requireContext())
        val rightDrawable = binding?.helpButton?.compoundDrawables?.get(2)?.also { drawable ->
            drawable.setTint(rightDrawableTint)
        }
        binding?.helpButton?.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null,)

        binding?.helpButton?.setOnClickListener { view ->
            val supportFragmentManager = requireActivity().supportFragmentManager

            TrackingFragment.newInstance("helpButton").show(supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
        }

        // Each new view gets a new list and a new listener, so impressions are tracked only for
        // the current view.
        binding?.resultsList?.addOnScrollListener(ImpressionScrollListener(ProductSearchTracker()))
    }

    override fun getScreenModel(): PageType {
        return PageType.SEARCH
    }

    override fun getScreenName(): String {
        // A country code of "DE" yields "/de/ProductSearchFragment". Locale.ROOT keeps lowercasing
        // independent of the device locale.
        val code = RepositoryLocator.settingsRepository.country.code.lowercase(Locale.ROOT)
        return "/" + code + "/ProductSearchFragment"
    }

    override fun getScreenId(): String {
        return "ProductSearchFragment"
    }
}
