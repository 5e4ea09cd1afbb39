/*
 * Shows search results in a list fragment that is added over a toolbar fragment's content when the
 * toolbar's search menu item expands, and removed when it collapses. The companion object manages
 * that cycle. setupMenu inflates the item and installs SearchMenuExpandListener, which adds an
 * instance of the given subclass under a fixed tag. removeSearchFragment finds the fragment by
 * that tag and removes it. Inside the fragment, onCreate builds the view model and adapter from
 * the subclass, and each results update is passed to updateViews. onViewCreated forwards trimmed
 * query text to the view model and reports submitted selections through its itemCallback.
 */
package com.brisadex.brisadex.common.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics4.PageType
import app.chat.TrackingFragment
import app.main.BaseToolbarFragment
import app.main.withAlternateAnimations
import app.tracking.AnalyticsTracker
import app.ui.binding.ButtonListBinding2
import com.brisadex.brisadex.R
import androidx.core.content.ContextCompat
import de.renrifen.mad.core.navigation.TransactionOptions
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import de.renrifen.mad.core.view.recyclerview.decorator.DividerItemDecoration

/**
 * Subclasses supply the view model, the adapter and the help visibility. A subclass passed to
 * setupMenu needs a no-argument constructor, because the expand listener creates it reflectively.
 */
abstract class BaseSearchFragment<ViewModelType : BaseSearchAdapter.SearchItemViewModel>
    : BaseToolbarFragment() {

    companion object {
        /**
         * Serves as the tag for every search fragment, so one lookup finds an instance of any
         * subclass.
         */
        private val className = BaseSearchFragment::class.java.name

        fun getClassName(): String {
            return className
        }

        /**
         * Looks first in the fragment's own child manager, then in its parent's, and returns false
         * when neither holds a tagged fragment or there is no parent. Removal uses
         * commitAllowingStateLoss so it can still run after state is saved. Afterwards, the
         * activity's search item is collapsed if it is still expanded.
         */
        fun removeSearchFragment(fragment: BaseToolbarFragment): Boolean {
            var fragmentManager: FragmentManager = fragment.childFragmentManager
            var searchFragment: Fragment? = fragmentManager.findFragmentByTag(getClassName())

            if (searchFragment == null) {
                fragmentManager = fragment.parentFragment?.childFragmentManager ?: return false
                searchFragment = fragmentManager.findFragmentByTag(getClassName()) ?: return false
            }

            val searchMenuItem = fragment.getBaseActivity().getMenu()?.findItem(R.id.menuSearch)

            fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.mad_slide_in_up, R.anim.mad_slide_out_down)
                .remove(searchFragment)
                .commitAllowingStateLoss()

            if (searchMenuItem != null && searchMenuItem.isActionViewExpanded) {
                searchMenuItem.collapseActionView()
            }

            return true
        }

        /**
         * Adds a search button to the expected menu.
         *
         * @param fragment The fragment that the search fragment should be added to if the search
         *        button is expanded
         */
        fun setupMenu(fragment: BaseToolbarFragment, menu: Menu, inflater: MenuInflater,
                      searchFragmentClass: Class<*>, containerLayout: Int) {
            inflater.inflate(R.menu.menu_search, menu)

            val searchMenuItem = menu.findItem(R.id.menuSearch) ?: return

            // When the item starts out collapsed, any search fragment still attached does not
            // match the menu state, so it is removed here.
            if (!searchMenuItem.isActionViewExpanded) {
                removeSearchFragment(fragment)
            }

            searchMenuItem.setOnActionExpandListener(SearchMenuExpandListener(
                    fragment, searchFragmentClass, containerLayout))
        }

        /**
         * Checks if the current fragment has a search fragment within its child manager.
         *
         * @return True, if current fragment has search; False otherwise
         */
        fun hasSearchFragment(fragment: BaseToolbarFragment): Boolean {
            return fragment.childFragmentManager.findFragmentByTag(BaseSearchFragment.getClassName()) != null
        }

        private fun updateViews(b: BaseSearchFragment<*>, list: List<RecyclerViewViewModel>?) {
            // A null list returns from the whole method at this point, so the branches below only
            // see a non-null list, and the else branch handles an empty one.
            b.adapter.also {
                it?.viewModels = list ?: return
            }

            // The help button is only offered when there are few or no results
            if (list != null && list.isNotEmpty()) {
                b.binding?.recyclerView?.setBackgroundColor(ContextCompat.getColor(b.requireContext(),
                        R.color.white))
                // Example: one or two results show the button and three hide it, while
                // isHelpHidden returning true hides it in every case.
                b.binding?.button?.visibility = if (list.size <= 2 && !b.isHelpHidden()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                b.binding?.button?.visibility = if (b.isHelpHidden()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }

        private fun onHelpClicked(b: BaseSearchFragment<*>, view: View) {
            TrackingFragment.newInstance("helpButton")
                    .show(b.requireActivity().supportFragmentManager,
                            "LIVE_PERSON_CHAT_FRAGMENT")
        }

        private class SearchMenuExpandListener(private val fragment: BaseToolbarFragment,
                                               private val clazz: Class<*>,
                                               private val containerId: Int)
            : MenuItem.OnActionExpandListener {

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Content is disabled on every expand, even when a search fragment already exists
                // and no new one is added.
                fragment.disableContent()

                if (!hasSearchFragment(fragment)) {
                    // Throws if the class lacks an accessible no-argument constructor or is not a
                    // BaseSearchFragment.
                    val searchFragment = (clazz.newInstance()) as BaseSearchFragment<*>
                    fragment.childFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.mad_slide_in_up, R.anim.mad_slide_out_down)
                            .add(containerId, searchFragment, getClassName())
                            .commit()
                }

                return true
            }

            /**
             * Guards against re-entry: removeSearchFragment may collapse this same item, which
             * calls back into this method. The nested call returns false and does nothing.
             */
            private var collapsing = false

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                if (collapsing) return false
                collapsing = true
                try {
                    fragment.enableContent()
                    removeSearchFragment(fragment)
                } finally {
                    collapsing = false
                }

                return true
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment holds no views after
     * its view is destroyed.
     */
    protected var binding: ButtonListBinding2? = null
        private set(value) {
            field = value
        }

    var viewModel: SearchViewModel? = null
        private set

    override fun getScreenModel() = PageType.SEARCH

    abstract fun createViewModel(): SearchViewModel

    abstract fun createAdapter(): BaseSearchAdapter

    abstract fun isHelpHidden(): Boolean

    private var adapter: BaseSearchAdapter? = null

    override var defaultStackTransactionOptions: TransactionOptions.Builder =
        TransactionOptions.Templates.withAlternateAnimations()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both objects are created before any view exists, so they outlive view recreation, and
        // the adapter is reattached in onViewCreated.
        viewModel = createViewModel()
        adapter = createAdapter()

        // The fragment itself is the lifecycle owner, so updates can arrive while no view exists.
        // updateViews only reaches views through null-safe calls on binding.
        viewModel?.results?.observe(this) { viewModels ->
            updateViews(this, viewModels)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ButtonListBinding2>(inflater, 2131558582, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.addItemDecoration(DividerItemDecoration(requireContext()))
        binding?.recyclerView?.adapter = adapter

        // A result list that is already present, as when the view is recreated, gets the white
        // background immediately instead of waiting for the next update.
        if (viewModel?.results?.value != null) {
            binding?.recyclerView?.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.white))
        }

        val searchItem = getBaseActivity().getMenu()?.findItem(R.id.menuSearch)
        val searchView = searchItem?.actionView as? BaseSearchView

        // The query listener and the help-button click are wired only when the activity's search
        // item has a BaseSearchView as its action view.
        if (searchView != null) {
            searchView.queryTextListener = object : BaseSearchView.OnQueryTextListener {

                override fun onQueryTextChange(newText: String): Boolean {
                    // Trimmed so that, for example, "  shoes " is stored as "shoes".
                    viewModel?.queryText?.value = newText.trim()

                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    AnalyticsTracker.SearchEvents.trackSearch(getScreenModel(), query)

                    // Takes the first search item whose type is above -1. When no item matches,
                    // the callback is not invoked at all. When the match is unselected, the
                    // callback receives null.
                    var currentViewModel = adapter?.viewModels?.filterIsInstance<BaseSearchAdapter.SearchItemViewModel>()
                            ?.firstOrNull { it.type > -1 }

                    if (currentViewModel != null) {
                        if (currentViewModel.selected) {
                            viewModel?.itemCallback?.invoke(currentViewModel)
                        } else {
                            viewModel?.itemCallback?.invoke(null)
                        }
                    }

                    return true
                }

            }

            binding?.button?.setOnClickListener { view -> onHelpClicked(this, view) }
        }
    }
}
