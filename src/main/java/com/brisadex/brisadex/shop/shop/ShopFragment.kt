/*
 * Shows the shop's categories as one flat list: a header row for each main category, followed by
 * clickable rows for its categories. The list is built only once both the main and the parent
 * category lists from ShopNavigationViewModel have loaded successfully. onCreate sets the view
 * model's onCategorySelected callback, and the category rows invoke it, so a tap reaches
 * openCategory. openCategory either sends an external URL to an ACTION_VIEW intent or pushes the
 * product list. A menu provider bound to the view lifecycle adds the search action, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.brisadex.brisadex.shop.shop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.navigation.ShopNavigationViewModel
import app.navigation.ShopNavigationViewModel.ShopCategory
import app.ui.binding.FragmentShopBinding
import app.ui.binding.ShopCategoryItemBinding
import app.ui.binding.ShopMainCategoryItemBinding
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productlist.ProductListFragment
import com.brisadex.brisadex.shop.search.ProductSearchFragment
import com.brisadex.repositories.repository.shop.categories.Category
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import java.util.Locale

/**
 * The Shop tab (B2): the main categories of the site, each followed by its categories; a category
 * opens its product list, an external category its web page.
 */
class ShopFragment : BaseToolbarFragment() {

    companion object {
        fun newInstance() = ShopFragment()

        /**
         * View types of the two row kinds. CategoryAdapter picks the layout by them, and
         * CategoryRow puts them into its id.
         */
        private const val TYPE_MAIN = 0
        private const val TYPE_CATEGORY = 1
    }

    private var binding: FragmentShopBinding? = null
    private var viewModel: ShopNavigationViewModel? = null
    /**
     * Created with the fragment rather than the view, so it keeps its rows when the view is
     * recreated. onCreateView attaches it to the new RecyclerView.
     */
    private val adapter = CategoryAdapter()
    /**
     * The last successful value of each level, kept so that a later emission of the other level
     * can complete the list. A loading or failed emission leaves the stored value as it is.
     */
    private var mainCategories: List<Category>? = null
    private var parentCategories: Map<String?, List<Category>>? = null

    override fun getScreenModel(): PageType = PageType.PLP
    /**
     * Locale.ROOT keeps the lowercasing independent of the device locale; for example, country
     * "DE" gives "/de/shop".
     */
    override fun getScreenName(): String =
        "/" + RepositoryLocator.settingsRepository.getMandator().country.lowercase(Locale.ROOT) + "/shop"
    override fun getScreenId(): String = "shop"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.navigation_main_shop)
        viewModel = ViewModelProvider(this).get(ShopNavigationViewModel::class.java)
        // Rows call this callback rather than openCategory, so every tap passes through the view
        // model.
        viewModel?.onCategorySelected = { openCategory(it) }
        viewModel?.mainCategories?.observe { onCategories(main = it) }
        viewModel?.parentCategories?.observe { onCategories(parents = it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop, container, false)
        binding?.categoryList?.layoutManager = LinearLayoutManager(context)
        binding?.categoryList?.adapter = adapter
        return binding?.root
    }

    /** The toolbar's search action opens the product search (D1/D2). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner at RESUMED, so the search item is present only while this
        // view is resumed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_shop_search, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for any other item leaves it to the other menu providers.
                if (menuItem.itemId != R.id.shopSearch) return false
                pushFragment(ProductSearchFragment.createFragment())
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so that the destroyed view is not held while the fragment lives on.
        binding = null
    }

    /**
     * The list is built once both levels have loaded; until then the toolbar shows loading.
     */
    private fun onCategories(
        main: DataResource<List<Category>>? = null,
        parents: DataResource<Map<String?, List<Category>>?>? = null,
    ) {
        // Each observer passes only its own level; the other argument is null and keeps its stored
        // value.
        main?.takeIf { it.status == DataResource.Status.SUCCESS }?.let { mainCategories = it.data }
        parents?.takeIf { it.status == DataResource.Status.SUCCESS }?.let { parentCategories = it.data }
        val mains = mainCategories
        val children = parentCategories
        // Loading stays on until both levels have succeeded at least once.
        setLoading(mains == null || children == null)
        if (mains == null || children == null) return
        val rows = ArrayList<RecyclerViewViewModel>()
        // Each main category and its categories become one header row followed by its category
        // rows. For example, two main categories with three and one categories give 2 + 4 = 6
        // rows.
        viewModel?.buildFirstLevelMap(mains, children, false)?.forEach { (mainCategory, categories) ->
            rows.add(CategoryRow(mainCategory, TYPE_MAIN))
            categories.forEach { rows.add(CategoryRow(it, TYPE_CATEGORY)) }
        }
        // Replaces the whole row list, and this happens each time either level arrives.
        adapter.viewModels = rows
    }

    private fun openCategory(category: ShopCategory) {
        // Stored in the view model before either outcome, the external page or the product list.
        viewModel?.selectedCategory = category
        val externalUrl = category.externalUrl
        // External categories leave the app, and no product list is pushed for them.
        if (externalUrl != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl)))
            return
        }
        val settings = RepositoryLocator.settingsRepository
        // When no brand is selected or the view model is absent, ProductBrand.NONE is passed.
        pushFragment(
            ProductListFragment.newInstance(
                category.id,
                category.name,
                settings.getBrand(),
                viewModel?.selectedBrand ?: com.brisadex.repositories.repository.shop.product.ProductBrand.NONE
            )
        )
    }

    /**
     * The id joins the category id and the row type, so a category shown as a header and as a
     * child row gets two distinct ids, for example "42/0" and "42/1".
     */
    private class CategoryRow(val category: ShopCategory, type: Int) : RecyclerViewViewModel(category.id + "/" + type, type)

    private inner class CategoryAdapter : RecyclerViewAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
            val inflater = LayoutInflater.from(parent.context)
            // Any type other than TYPE_MAIN gets the clickable category layout.
            return if (viewType == TYPE_MAIN) {
                MainCategoryHolder(DataBindingUtil.inflate(inflater, R.layout.view_shop_main_category_item, parent, false))
            } else {
                CategoryHolder(DataBindingUtil.inflate(inflater, R.layout.view_shop_category_item, parent, false))
            }
        }
    }

    private class MainCategoryHolder(binding: ShopMainCategoryItemBinding) :
        RecyclerViewViewHolder<ShopMainCategoryItemBinding, CategoryRow>(binding) {
        override fun onBind(viewModel: CategoryRow) {
            // Header rows set only their title and get no click listener.
            viewBinding.title.text = viewModel.category.name
        }
    }

    /**
     * Declared inner so that the click can reach the fragment's viewModel field.
     */
    private inner class CategoryHolder(binding: ShopCategoryItemBinding) :
        RecyclerViewViewHolder<ShopCategoryItemBinding, CategoryRow>(binding) {
        override fun onBind(viewModel: CategoryRow) {
            viewBinding.title.text = viewModel.category.name
            // Goes through the callback set in onCreate, which leads to openCategory.
            viewBinding.root.setOnClickListener { this@ShopFragment.viewModel?.onCategorySelected?.invoke(viewModel.category) }
        }
    }
}
