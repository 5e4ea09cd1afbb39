/*
 * Shows a brand's stream of story items in a list, with a loading and reload fallback and a
 * floating button that opens a link in a custom tab. newInstance stores the stream name and brand
 * in the arguments, and onCreate passes them to the view model's idInput and navigationEvents.
 * onCreate also observes items, linkUri and navigationEvents. onViewCreated wires up the list and
 * reload, then syncs the view with values already held. Binding is cleared in onDestroyView, and
 * every view access uses safe calls, so updates that arrive without a view touch nothing but the
 * adapter.
 */
package instagram.stream

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics4.PageType
import app.instagram.InstastoryAdapter
import app.instagram2.InstagramStoriesViewModel
import app.main.BaseToolbarFragment
import app.ui.binding.FabListBinding
import browser.CustomTabLauncher
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.repositories.repository.shop.product.ProductBrand
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import de.renrifen.mad.core.view.recyclerview.decorator.PaddingItemDecoration
import deeplink.DeepLink
import app.locator2.RepositoryLocator
import product.display.brandLogo
import product.display.brandTextColor
import androidx.core.content.ContextCompat

class InstagramStreamFragment : BaseToolbarFragment() {

    companion object Factory {
        private const val TAG = "javaClass"

        /**
         * Both arguments are required, because onCreate throws IllegalArgumentException when
         * either key is missing.
         */
        fun newInstance(streamName: String, brand: ProductBrand): InstagramStreamFragment {
            val f = InstagramStreamFragment()
            val b = Bundle()
            b.putString("streamNameKey", streamName)
            b.putSerializable("currentBrandKey", brand)
            f.arguments = b
            return f
        }
    }


    private var binding: FabListBinding? = null
    private var adapter: InstastoryAdapter? = null
    private var viewModel: InstagramStoriesViewModel? = null

    /**
     * Only bindStreamUri uses this handler, to delay showing the button.
     */
    private val handler = Handler()

    private fun bindStreamUri(uri: Uri?, showWithDelay: Boolean) {
        // Drops any pending delayed show, so a show posted earlier cannot bring the button back
        // after a later null uri has hidden it.
        handler.removeCallbacksAndMessages(null)

        if (uri != null) {
            if (showWithDelay) {
                // Updates from LiveData use the 350 ms delay, while onViewCreated passes false to
                // show the button at once.
                handler.postDelayed({ binding?.fab?.show() }, 350)
            } else {
                binding?.fab?.show()
            }

            binding?.fab?.setOnClickListener {
                CustomTabLauncher.openUrl(
                    requireContext(),
                    uri
                )
            }
        } else {
            binding?.fab?.hide()
        }
    }

    /**
     * Picks one of three states from items. ERROR hides the list and offers reload, a non-empty
     * list shows the list with no fallback, and anything else shows the loading state. For
     * example, a successful resource holding an empty list still shows LOADING.
     */
    private fun updateVisibility() {
        val resource = viewModel?.items?.value as? DataResource<*>
        val status = resource?.status
        if (status == DataResource.Status.ERROR) {
            binding?.recyclerView?.visibility = View.GONE
            binding?.loadingView?.setState(LoadingFallbackView.LoadingState.RELOAD)
            return
        }

        // Data that is not a List counts as no data.
        val data = resource?.data as? List<*>
        val hasData = data != null && data.isNotEmpty()

        if (hasData) {
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.loadingView?.setState(LoadingFallbackView.LoadingState.NONE)
        } else {
            binding?.recyclerView?.visibility = View.GONE
            binding?.loadingView?.setState(LoadingFallbackView.LoadingState.LOADING)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the fragment, so it outlives view recreation, and its inputs
        // are set again on every onCreate.
        viewModel = ViewModelProvider(this)[InstagramStoriesViewModel::class.java]

        // The brand is kept in navigationEvents, whose observer tints the toolbar and whose
        // toString becomes the productBrand deep link parameter.
        viewModel?.navigationEvents?.setValue(arguments?.getSerializable("currentBrandKey") as? ProductBrand
            ?: throw IllegalArgumentException("Missing brand"))

        viewModel?.idInput?.setValue(
            arguments?.getString("streamNameKey") ?: throw IllegalArgumentException("Missing streamName")
        )
        adapter = InstastoryAdapter()
        // A product click builds a product detail deep link from the product id, the current brand
        // and the fixed list id instagramStream.
        viewModel?.setOnProductClickListener { productId ->
            val deepLink = DeepLink(DeepLink.Host.PRODUCTDETAIL)
                .addQueryParameter("productId", productId)
                .addQueryParameter(
                    "productBrand",
                    viewModel?.navigationEvents?.value.toString()
                )
                .addQueryParameter("itemListId", "instagramStream")
            deepLink.open(requireContext())
        }

        // Entries that are not RecyclerViewViewModel are dropped, and a missing list gives the
        // adapter an empty one.
        viewModel?.items?.let { resource ->
            observe(resource) { data ->
                adapter?.viewModels =
                    (data?.data as? List<*>)?.filterIsInstance<RecyclerViewViewModel>() ?: emptyList()
                updateVisibility()
            }
        }


        viewModel?.linkUri?.let { linkUri ->
            observe(linkUri) { uri ->
                bindStreamUri(uri, true)
            }
        }

        viewModel?.navigationEvents?.let { navigationEvents ->
            observe(navigationEvents) { brand ->
                if (brand is ProductBrand) {
                    setNavigationIconRes(ContextCompat.getColor(requireContext(), brand.brandTextColor()))
                    setMenuTintColor(ContextCompat.getColor(requireContext(), brand.brandTextColor()))
                    setIcon(brand.brandLogo(requireContext(), true))
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FabListBinding>(
            inflater,
            R.layout.fragment_instagram_stream,
            container,
            false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter comes from onCreate, so a recreated view reuses it with the items it already
        // holds.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addItemDecoration(
            PaddingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.list_padding)
            )
        )
        binding?.recyclerView?.setHasFixedSize(true)

        // Reload only calls reset on streamResource, and the visibility changes only when items
        // emits again.
        binding?.loadingView?.setOnReloadListener {
            viewModel?.streamResource?.reset()
        }

        // These two calls apply values that may have been delivered before the binding existed.
        updateVisibility()
        bindStreamUri(viewModel?.linkUri?.value, false)
    }

    override fun getScreenModel(): PageType = PageType.FASHION_STORIES

    override fun getScreenName(): String {
            val settingsRepository = RepositoryLocator.instance.settingsRepository
            // The lowercased country of the current mandator becomes the first path segment.
            val country = settingsRepository.getMandator().country.lowercase()
            // For country "DE" this gives "/de/InstagramStreamFragment".
            return "/$country/${getScreenId()}"
        }

    override fun getScreenId(): String = "InstagramStreamFragment"
}
