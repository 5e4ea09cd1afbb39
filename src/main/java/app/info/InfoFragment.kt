/*
 * Shows one legal or information text in a WebView, chosen by a ContentType passed in the
 * arguments Bundle. onCreate reads that type, hands it to MoreContentViewModel and sets the title.
 * onViewCreated configures the WebView, sends each emitted HtmlDocument resource to showContent,
 * and installs a menu to print the page or open a licenses dialog. The binding exists only between
 * onCreateView and onDestroyView, so every access goes through a nullable reference.
 */
package app.info

import android.content.Context
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.alerts.ErrorDialogs
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.main.AppNavigationActivity
import com.brisadex.brisadex.R
import app.morecontent2.MoreContentViewModel
import app.tracking.AnalyticsTracker
import app.ui.binding.WebProgressBinding
import com.brisadex.repositories.network.error.ErrorReason
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentType
import com.brisadex.repositories.repository.settings.Brand
import de.renrifen.mad.core.resources.DataResource
import licenses.LicensesDialog
import view.helpers.ProgressWebViewClient

class InfoFragment : BaseToolbarFragment() {

    /**
     * Pairs each screen with its toolbar title string and the MoreContentType handed to the view
     * model; enums are serializable, which lets create put a value into the Bundle.
     */
    enum class ContentType(val titleRes: Int, val moreContentType: MoreContentType) {
        IMPRINT(R.string.app_imprintTitle, MoreContentType.IMPRINT),
        PRIVACYSTORE(R.string.app_privacyStoreTitle, MoreContentType.PRIVACYSTORE),
        PRIVACYEXPERIENCE(R.string.app_privacyTitle, MoreContentType.PRIVACYEXPERIENCE),
        TERMSANDCONDITIONS(R.string.app_termsAndConditionsTitle, MoreContentType.TERMSANDCONDITIONS),
        TERMSANDCONDITIONSEXPERIENCE(R.string.app_termsAndConditionsExperienceTitle, MoreContentType.TERMSANDCONDITIONSEXPERIENCE),
        TERMSOFUSE(R.string.app_termsOfUseTitle, MoreContentType.TERMSOFUSE),
        PARTNERSOUTSIDEEU(R.string.app_dataprivacyTitle, MoreContentType.PARTNERSOUTSIDEEU)
    }

    companion object {
        private const val CLASS_KEY = "javaClass"

        /**
         * Build the fragment through this method, because onCreate throws IllegalArgumentException
         * when ARG_CONTENT_TYPE is missing or is not a ContentType.
         */
        fun create(webViewContentType: ContentType): InfoFragment {
            val fragment = InfoFragment()
            val args = Bundle()
            args.putSerializable("ARG_CONTENT_TYPE", webViewContentType)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: WebProgressBinding? = null
    private var viewModel: MoreContentViewModel? = null


    override fun getScreenModel(): PageType {
        return PageType.CONTENT
    }

    /**
     * The brand's tracking id is lowercased into the path, for example "hugo" gives "/hugo/info".
     */
    override fun getScreenName(): String {
        return "/" + RepositoryLocator.settingsRepository.getBrand().trackingId.lowercase() + "/info"
    }

    override fun getScreenId(): String {
        return "info"
    }

    /**
     * Prints the WebView's current page through the system PrintManager; a title of Imprint gives
     * the document Sample_Brand_Imprint and the job SAMPLE BRANDSample_Brand_Imprint, and a null
     * title gives Sample_Brand_document.
     */
    private fun printContent() {
        val activity =
            requireActivity() as AppNavigationActivity
        val webView = binding?.web
        var success = false
        if (webView != null) {
            val documentName = "Sample_Brand_" + (getTitle() ?: "document")
            val printAdapter = webView.createPrintDocumentAdapter(documentName)
            val jobName = "SAMPLE BRAND" + documentName

            // Success means print returned a job; an absent WebView, a null locale context or a
            // missing print service all leave it false and show the default error dialog.
            success = (activity.getLocaleContext()?.getSystemService(Context.PRINT_SERVICE) as PrintManager?)
                ?.print(jobName, printAdapter, PrintAttributes.Builder().build()) != null
        }
        if (!success) {
            ErrorDialogs.showErrorReason(requireContext(), ErrorReason.DEFAULT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentType = arguments?.getSerializable("ARG_CONTENT_TYPE") as? ContentType
            ?: throw IllegalArgumentException("Need content type")
        viewModel = ViewModelProvider(this).get(MoreContentViewModel::class.java)
        // The stored type also decides later which menu resource onCreateMenu inflates.
        viewModel?.types?.value = contentType.moreContentType

        setTitle(this.getString(contentType.titleRes))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_content, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding-based calls see null, so printContent finds no WebView and shows its
        // error dialog.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)

        // Wide viewport and overview mode let the viewport meta tag inserted by HtmlBuilder take
        // effect and fit the page to the screen, while zoom support allows resizing it.
        binding?.web?.settings?.setSupportZoom(true)
        binding?.web?.settings?.setUseWideViewPort(true)
        binding?.web?.settings?.setLoadWithOverviewMode(true)
        binding?.web?.settings?.javaScriptEnabled = true
        binding?.web?.webViewClient = ProgressWebViewClient(binding?.progress)
        binding?.web?.webChromeClient = WebChromeClient()
        // Each emitted resource goes to showContent, which ignores all but successful ones
        // carrying data.
        viewModel?.content?.viewObserve { showContent(it) }
        // Registered with viewLifecycleOwner at RESUMED, the menu appears only while the view is
        // resumed and is removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The imprint screen inflates its own menu resource; all other content types use
                // menu_webview_all.
                if (viewModel?.types?.value == MoreContentType.IMPRINT) {
                    menuInflater.inflate(R.menu.menu_webview_imprint_all, menu)
                } else {
                    menuInflater.inflate(R.menu.menu_webview_all, menu)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for other ids lets the activity and any other menu providers
                // handle them.
                return when(menuItem.itemId) {
                    R.id.printItem -> {
                        printContent()
                        true
                    }
                    R.id.showLicensesItem -> {
                        showDialogFragment(LicensesDialog.newInstance())
                        true
                    }
                    else -> false
                }
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun showContent(resource: DataResource<HtmlBuilder.HtmlDocument?>?) {
        // Loading, error and null resources leave the page already in the WebView unchanged.
        if (resource != null && resource.status == DataResource.Status.SUCCESS) {
            resource.data?.let {
                // The raw-resource base URL makes relative references in the HTML resolve against
                // the app's res/raw folder, and the body is read as UTF-8.
                binding?.web?.loadDataWithBaseURL("file:///android_res/raw/", it.body, "text/html", "utf-8", "")
            }
        }
    }
}
