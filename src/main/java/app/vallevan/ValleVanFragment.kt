/*
 * Shows one story's content as a vertical list with a brand-themed toolbar, and routes taps on
 * story links to the right destination. newInstance puts the story id and brand into the fragment
 * arguments. onCreate copies them into StoryViewModel, creates the adapter and observes the view
 * model's items and events. Item updates fill the adapter and drive the list/loading/reload state,
 * and brand updates retint the toolbar. Link callbacks set on the view model open a custom tab, a
 * product-detail deep link or a product list, depending on the link type.
 */
package app.vallevan

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.stories.viewmodel.StoryViewModel
import app.ui.binding.RecyclerScreenBinding
import browser.CustomTabLauncher
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.LoadingFallbackView.LoadingState
import com.brisadex.brisadex.shop.productlist.ProductListFragment
import com.brisadex.repositories.repository.content.stories.Link
import com.brisadex.repositories.repository.content.stories.LinkType
import com.brisadex.repositories.repository.content.stories.linkType
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.product.ProductBrand
import content.stories.pager.StoryContentAdapter
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.resources.DataResource
import deeplink.DeepLink
import product.display.brandLogo
import product.display.brandTextColor
import androidx.core.content.ContextCompat
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ValleVanFragment : BaseToolbarFragment() {

    private var viewModel: StoryViewModel? = null
    private var binding: RecyclerScreenBinding? = null
    private var adapter: StoryContentAdapter? = null

    companion object {
        private const val JAVA_CLASS_KEY = "javaClass"

        /**
         * Stores the arguments under the keys "storyId" and "currentBrand", which onCreate reads
         * back; a fragment built without them throws in onCreate.
         */
        fun newInstance(storyId: String, brand: ProductBrand): ValleVanFragment {
            val instance = ValleVanFragment()
            val args = Bundle()
            args.putString("storyId", storyId)
            args.putSerializable("currentBrand", brand)
            instance.arguments = args
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes while the fragment stays alive.
        viewModel = ViewModelProvider(this)[StoryViewModel::class.java]

        // If either argument is missing, onCreate fails with IllegalArgumentException before any
        // observer is registered.
        viewModel?.storyIdInput?.value =
                arguments?.getString("storyId") ?: throw IllegalArgumentException("Missing productId")
        // The brand is kept in events; bindBrand observes it, and the CATEGORY branch of
        // onLinkClicked reads it back.
        viewModel?.events?.value =
                arguments?.getSerializable("currentBrand") as? ProductBrand ?: throw IllegalArgumentException("Missing brand")

        // The adapter is created here, not per view, so it keeps its items across view recreation;
        // onViewCreated attaches it to each new RecyclerView.
        adapter = StoryContentAdapter()
        viewModel?.linkClickListener = ::onLinkClicked
        viewModel?.urlClickListener = ::onUrlSelected

        // Each items update replaces the adapter contents and refreshes the loading state; events
        // values that are not a ProductBrand reach bindBrand as null and are ignored.
        viewModel?.items?.let { observe(it, ::bindProducts) }
        viewModel?.events?.let { observe(it) { brand -> bindBrand(brand as? ProductBrand) } }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_content_story, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later binding access uses ?., so updates arriving while there is no view change
        // nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = manager
        binding?.recyclerView?.adapter = adapter

        binding?.loadingView?.setOnReloadListener {
            viewModel?.storyResource?.reset()
        }

        // Applies the state for items that arrived before the view existed, because bindProducts
        // found no binding at that time.
        updateLoadingState()
    }

    override fun getScreenModel() = PageType.CONTENT

    /**
     * Country code "DE" gives "/de/ValleVanFragment".
     */
    override fun getScreenName() =
            "/" + RepositoryLocator.settingsRepository.getMandator().country.lowercase() + "/ValleVanFragment"

    override fun getScreenId(): String = "ValleVanFragment"

    private fun bindProducts(items: DataResource<*>?) {
        // A null resource or null data yields an empty list, which updateLoadingState shows as
        // LOADING.
        adapter?.let { adapter: StoryContentAdapter ->
            adapter.viewModels = items?.data as List<RecyclerViewViewModel>? ?: emptyList()
        }
        updateLoadingState()
    }

    private fun bindBrand(brand: ProductBrand?) {
        if (brand == null) return
        // The menu tint and the navigation icon both take the brand's text color.
        setMenuTintColor(ContextCompat.getColor(requireContext(), brand.brandTextColor()))
        setNavigationIconRes(ContextCompat.getColor(requireContext(), brand.brandTextColor()))
        setIcon(brand.brandLogo(requireContext(), true))
    }

    /**
     * productBrand is only used for PRODUCT links.
     */
    private fun onLinkClicked(item: Link, productBrand: String?) {
        when (item.linkType) {
            // A link with a null target does nothing, whatever its type.
            LinkType.EXTERNAL, LinkType.URL -> item.target?.let {
                CustomTabLauncher.openUrl(requireContext(), Uri.parse(it))
            }

            LinkType.PRODUCT -> item.target?.let {
                // For example, target "123" with a null productBrand opens product detail with
                // productId=123, an empty productBrand and itemListId=valleVan.
                DeepLink(DeepLink.Host.PRODUCTDETAIL)
                        .addQueryParameter("productId", it)
                        .addQueryParameter("productBrand", productBrand ?: "")
                        .addQueryParameter("itemListId", "valleVan")
                        .open(requireContext())
            }

            // Opens only when both the target and the stored brand are non-null; any other link
            // type is ignored.
            LinkType.CATEGORY -> safeLet(item.target, viewModel?.events?.value) { target, brand ->
                openCategory(target, brand as ProductBrand)
            }

            else -> {
            }
        }
    }

    private fun openCategory(targetUrl: String, productBrand: ProductBrand) {
        // Lists products for the target URL across all brands, keeping the story's product brand.
        pushFragment(
                ProductListFragment.newInstance(targetUrl, null, Brand.ALL_BRANDS, productBrand)
        )
    }

    // Plain URL clicks trigger no action on this screen.
    private fun onUrlSelected(url: String) {
    }

    /**
     * ERROR takes precedence even if old data is present, so ERROR with 3 items still hides the
     * list and shows RELOAD. Non-empty data shows the list. A null resource, null data or an empty
     * list shows LOADING.
     */
    private fun updateLoadingState() {
        val resource = viewModel?.items?.value
        when {
            resource?.status == DataResource.Status.ERROR -> {
                binding?.recyclerView?.visibility = View.GONE
                binding?.loadingView?.setState(LoadingState.RELOAD)
            }

            (resource?.data as List<*>?)?.isNotEmpty() == true -> {
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.loadingView?.setState(LoadingState.NONE)
            }

            else -> {
                binding?.recyclerView?.visibility = View.GONE
                binding?.loadingView?.setState(LoadingState.LOADING)
            }
        }
    }
}
