/*
 * Hosts an embedded checkout page in a WebView, injects a bundled script after each page load, and
 * exposes a JavaScript bridge named "Android" through which the page asks the app to create an
 * order, return to the shop or report purchase data. onCreateView marks the session open and
 * starts a Timer that refreshes the session at 25 minutes and logs out at 30 minutes.
 * refreshSession restarts both timers, and onResume catches a refresh that was skipped while the
 * fragment was paused. createOrder waits for the view model's order result, then reports the
 * outcome back to the page through runJavascript.
 */
package com.brisadex.brisadex.basket.globale

import analytics2.Analytics
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import app.parcel.CheckoutStep
import app.tracking.AnalyticsTracker
import app.tracking.basketParams
import app.ui.binding.ViewCheckoutWebViewBinding
import app.ui.util.currencyNumber
import app.util5.filterLatest
import app.cart.adapter.BaseCartFragment
import checkout4.checkoutViewModel
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solraren.android.Solraren
import com.solraren.android.api.model.Transaction
import com.google.gson.reflect.TypeToken
import com.brisadex.brisadex.R
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.basket.order.GlobalETrackingObject
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.fromGlobalETracking
import androidx.core.content.ContextCompat
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.extensions.afterAddingMilliseconds
import de.renrifen.mad.core.extensions.isInFuture
import de.renrifen.mad.core.extensions.isInPast
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import java.io.InputStream
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import mapping.TrackingObjectMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements ValueCallback<String> so the fragment itself receives the result of every
 * evaluateJavascript call.
 */
class GlobalECheckoutFragment : BaseCartFragment(), ValueCallback<String>, KoinComponent {

    /**
     * Set in onCreateView and cleared in onDestroy; every use goes through ?., so calls made after
     * destroy do nothing.
     */
    private var binding: ViewCheckoutWebViewBinding? = null

    private val logger by inject<Logger> {
        parametersOf(AnalyticsTracker::class.java.simpleName)
    }

    /**
     * Locale.ROOT keeps the lowercasing independent of the device locale; for example country "DE"
     * gives "/de/GlobalECheckoutFragement".
     */
    override fun getScreenName(): String
        = "/${RepositoryLocator.settingsRepository.getMandator().country.lowercase(Locale.ROOT)}/GlobalECheckoutFragement"

    override fun getScreenId(): String = "GlobalECheckoutFragement"

    override val screenStep = CheckoutStep.CONFIRMATION

    /**
     * Scoped to the activity, so storeName, timestamp, items and expressEnabled survive recreation
     * of this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(GlobalECheckoutViewModel::class.java)
    }

    /**
     * A var because refreshSession replaces it: a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    private var reloadTimer = Timer()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.global_e_checkout_title))
        // Reads the value that newInstance stored; storeName is left unchanged when the argument
        // is absent.
        arguments?.getString(ArgumentForTokenKey)?.let {
            viewModel.storeName = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logger.i { "GlobalECheckoutFragment onCreateView()"  }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false)
        val settingsRepository = RepositoryLocator.settingsRepository
        // Reset to false in onDestroy and in logoutAndFinish.
        settingsRepository.setGlobalESessionOpen(true)
        // TimerTask runs on the Timer's own background thread; 1500000 ms is 25 minutes, after
        // which the session is refreshed.
        reloadTimer.schedule(object : TimerTask() {
            override fun run() {
                refreshSession()
            }
        }, 1500000)

        // 1800000 ms is 30 minutes; the logout fires unless refreshSession or onDestroy cancels
        // this Timer first.
        reloadTimer.schedule(object : TimerTask() {
            override fun run() {
                logoutAndFinish()
            }
        }, 1800000)
        // Records when the timers started, so onResume can tell which time window it is in.
        viewModel.let { it.timestamp = Date() }
        // A null or empty customer token ends the checkout; any other token triggers a one-off
        // basket check.
        observe(settingsRepository.getUserTokenState().filterLatest { x, y -> x != y }) { customerToken ->
            if (customerToken.isNullOrEmpty()) {
                logoutAndFinish()
            } else {
                val orderRepository = RepositoryLocator.basketRepository

                orderRepository.getBasket().also { liveData ->
                    observe(liveData) { orderResource ->
                        // if error we reset the globalE session to throw the user out
                        if (orderResource?.status == DataResource.Status.ERROR) {
                            logoutAndFinish()
                        }
                        // Observers are removed after the first delivered value, so only that
                        // value is checked for ERROR.
                        liveData.removeObservers(this)
                        MutableLiveData(orderResource)
                    }
                }

            }
        }

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        val settingsRepository = RepositoryLocator.settingsRepository
        settingsRepository.setGlobalESessionOpen(false)
        // Cancelling drops both pending tasks, so no refresh or logout runs after the fragment is
        // destroyed.
        reloadTimer.cancel()
        binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webChromeClient = WebChromeClient()
        binding?.webView?.settings?.setSupportMultipleWindows(true)
        binding?.webView?.settings?.javaScriptEnabled = true
        // PageWebViewClient keeps all navigation inside this WebView and injects the script after
        // every page load.
        binding?.webView?.webViewClient = PageWebViewClient()
        // The page reaches this object as window.Android; only the methods annotated
        // @JavascriptInterface can be called from the page.
        binding?.webView?.addJavascriptInterface(GlobalEWebInterface(requireContext()), "Android")
        // Each emitted url is loaded with storeName appended; for example "…/checkout/" and "abc"
        // load "…/checkout/abc".
        viewObserve(viewModel.url) { url ->
            logger.i { "globalE url: $url${viewModel.storeName}" }
            binding?.webView?.loadUrl(url + viewModel.storeName)
        }
    }

    override fun onResume() {
        super.onResume()
        val navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_left_24dp)
        setNavigationIcon(navigationIcon)
        setSubtitle(getString(R.string.common_finish))
        // Turns off the checkout navigation while this page is shown.
        checkoutViewModel?.navigationEnabled?.value = false
        // Example: timers started at minute 0; resuming at minute 27 passes both checks and
        // refreshes the session, while resuming at minute 31 does not.
        if (viewModel.timestamp?.afterAddingMilliseconds(1500000)?.isInPast() == true &&
            viewModel.timestamp?.afterAddingMilliseconds(1800000)?.isInFuture() == true
        ) {
            refreshSession()
        }
    }

    /**
     * close/finish activity
     * @return true, if key was handled
     */
    override fun onBackPressed(): Boolean {
        // runBlocking holds the main thread until clearSession returns on the IO dispatcher, so
        // the session is cleared before the activity finishes.
        if (viewModel.expressEnabled) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    val orderRepository = RepositoryLocator.orderRepository
                    // reset session
                    orderRepository.clearSession()
                }
            }
        }

        // Finishes the whole activity rather than popping the fragment; returning true marks the
        // key as handled.
        activity?.finish()
        return true
    }

    /**
     * quit without alerts but back to former activity
     * @return true, if key was handled
     */
    override fun onUpPressed(): Boolean {
        // Same clean-up as onBackPressed, applied only after trackOrder has set expressEnabled.
        if (viewModel.expressEnabled) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    val orderRepository = RepositoryLocator.orderRepository
                    // reset session
                    orderRepository.clearSession()
                }
            }
        }
        activity?.finish()
        return true
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // The selected step is posted only when the enter animation ends, so the step indicator
        // changes after the transition.
        if (enter) {
            val a =
                AnimationUtils.loadAnimation(requireActivity(), R.anim.enter);
            a.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    checkoutViewModel?.selectedStep?.postValue(screenStep)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {}
            })

            // The true argument makes the set share one interpolator across its animations.
            val s = AnimationSet(true);
            s.addAnimation(a);
            return s;
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    inner class PageWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {

            // A request without a URL returns false and is left to the WebView; every other URL is
            // loaded in this same view.
            val url = request?.url ?: return false
            view?.loadUrl(url.toString())
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            logger.i { "start page: $url" }
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            try {
                logger.i { "page finished: $url" }
                // The whole asset is read in a single read call into a buffer sized by
                // available().
                val inputStream: InputStream = requireContext().getAssets().open("globale.js")
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                // NO_WRAP leaves out line breaks that would split the JavaScript string literal;
                // the page decodes the script with atob and appends it to head.
                val encoded: String = Base64.encodeToString(buffer, Base64.NO_WRAP)
                view?.evaluateJavascript(
                    "javascript:(function() {" +
                            "var parent = document.getElementsByTagName('head').item(0);" +
                            "var script = document.createElement('script');" +
                            "script.type = 'text/javascript';" +
                            // Tell the browser to BASE64-decode the string into your script !!!
                            "script.innerHTML = window.atob('" + encoded + "');" +
                            "parent.appendChild(script);" +
                            "})()",
                    this@GlobalECheckoutFragment
                );
            } catch ( e: Exception){
                // If reading or injecting the script fails, the failure is only printed and the
                // page runs without the script.
                e.printStackTrace()
            }

        }

    }

    /**
     * Bridge methods are called on a WebView background thread, not the main thread.
     */
    inner class GlobalEWebInterface(private val mContext: Context) {

        @JavascriptInterface
        fun createOrder(basketId: String) {
            // basketId is only logged; createOrder2 takes the order from the view model.
            logger.i { "ge createOrder: $basketId" }
            // LiveData observe must run on the main thread, so the order handling is posted there.
            requireActivity().runOnUiThread {
                createOrder2()
            }

        }

        @JavascriptInterface
        fun onOrderFailed() {
            // A failed order is only logged; the WebView stays open.
            logger.wtf("GLOBAL_E_CHECKOUT", "ge onOrderFailed")
        }

        @JavascriptInterface
        fun returnToShop() {
            logger.i { "ge returnToShop" }

            // Unlike back and up, this clears the session every time, blocking the bridge thread
            // until it is done and then finishing the activity.
            runBlocking {
                withContext(Dispatchers.IO) {
                    val orderRepository = RepositoryLocator.orderRepository
                    // reset session
                    orderRepository.clearSession()
                }
            }

            requireActivity().finish()
        }

        @JavascriptInterface
        fun trackOrder(trackingData: String) {
            logger.i { "ge trackOrder: $trackingData" }
            // Setting this makes later back or up presses clear the order session.
            viewModel.expressEnabled = true
            val type = object : TypeToken<GlobalETrackingObject>() {}.type
            val globalETrackingObject = gsonInstance.safeFromJson<GlobalETrackingObject>(trackingData, type)
            // If parsing gives null, no tracking is sent.
            globalETrackingObject?.let {
                it.let { globalETracking ->
                    val mappedOrderTracking = fromGlobalETracking(
                        globalETracking, viewModel.items.orEmpty()
                    )
                    viewModel.trackPurchase(PageType.CHECKOUT, TrackingObjectMapper.fromGlobalETracking(
                        globalETracking, viewModel.items.orEmpty()
                    ))
                    // track purchase
                    AnalyticsTracker.ECommerceEvents.trackPurchase(
                        requireActivity(), mappedOrderTracking
                    )
                    Analytics.CheckoutTracking.trackPurchase(
                        mappedOrderTracking, mappedOrderTracking.productItems?.let {
                            it.basketParams()
                        }.orEmpty()
                    )
                    // The transaction is sent only when total and currency are both present, the
                    // currency number is not -1 and tracking is allowed.
                    safeLet(
                        mappedOrderTracking.orderTotal?.toFloat(),
                        mappedOrderTracking.currency?.let { it.currencyNumber() }
                    ) { total, currency ->
                        if (currency != -1 && RepositoryLocator.settingsRepository.isSolrarenTrackingAllowed()) {
                            Solraren.send(
                                Transaction.builder(
                                    total, currency
                                ).build()
                            )
                        }
                    }
                }

            }
        }
    }

    private fun createOrder2() {
        logger.i { "createOrder() enter" }
        // Observes on viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        viewModel.orderLiveData.also { liveData ->
            liveData.observe(viewLifecycleOwner, object : Observer<DataResource<OrderEntity>> {
                override fun onChanged(value: DataResource<OrderEntity>) {
                    // LOADING values are skipped and the observer is removed at the first other
                    // value, so each createOrder call answers the page once.
                    if (value.status == DataResource.Status.LOADING) {
                        return
                    }
                    liveData.removeObserver(this)
                    logger.i { "order is created with sfcc order number: ${value.data?.orderId}" }
                    val orderEntity: OrderEntity? = value.data
                    val productItems: List<BasketProductItem>? = orderEntity?.basketSummary?.productItems
                    viewModel.items = productItems

                    val  orderId = orderEntity?.orderId
                    val hasedOrderId = orderEntity?.basketSummary?.hashedOrderNumber
                    // A SUCCESS value gives "true"; an ERROR value gives "false", and a null
                    // orderId is interpolated as the text 'null'.
                    val globaleStatus = (value.status != DataResource.Status.ERROR).toString()
                    val globaleIncrementId = orderId
                    val statusMessage = ""

                    // Example call: onSFFCOrderSuccessfull(true,'123','h1','','').
                    runJavascript("onSFFCOrderSuccessfull($globaleStatus,'$globaleIncrementId','$hasedOrderId','$statusMessage','')")
                }
            })
        }
    }

    private fun runJavascript( inputString: String) {
        binding?.webView?.let {
            // Prefixes the script with "javascript:", as in onPageFinished; the result goes to
            // onReceiveValue.
            val script = String.format("javascript:%s", inputString)
            it.evaluateJavascript(script, this@GlobalECheckoutFragment);
        }
    }

    override fun onReceiveValue(value: String?) {
        // Script results are only logged.
        logger.i { "evaluateJavascript 2 callback: $value" }
    }

    fun logoutAndFinish() {
        val settingsRepository = RepositoryLocator.settingsRepository
        // Asks for the timeout dialog, closes the session and clears the timestamp, so the window
        // check in onResume no longer passes.
        settingsRepository.setShowGlobalESessionTimeoutDialog(true)
        settingsRepository.setGlobalESessionOpen(false)
        viewModel.timestamp = null
        activity?.finish()
    }

    fun refreshSession() {
        // When the timer fires while the fragment is paused, nothing happens here, and onResume
        // does the refresh instead.
        if (!isResumed) {
            return
        }
        val settingsRepository = RepositoryLocator.settingsRepository
        if (settingsRepository.getUserToken().isNullOrEmpty()) {
            logoutAndFinish()
            return
        }
        val customerRepository = RepositoryLocator.customerRepository
        customerRepository.fetchCustomer(force = true)
        // A new Timer is needed because the cancelled one cannot schedule again; both time windows
        // restart from now.
        reloadTimer.cancel()
        reloadTimer = Timer()
        reloadTimer.schedule(object : TimerTask() {
            override fun run() {
                refreshSession()
            }
        }, 1500000)

        reloadTimer.schedule(object : TimerTask() {
            override fun run() {
                logoutAndFinish()
            }
        }, 1800000)
        viewModel.let { it.timestamp = Date() }
    }

    companion object {

        private const val ArgumentForTokenKey = "globalETokenKey"

        /**
         * The token is stored as an argument, and onCreate copies it into viewModel.storeName.
         */
        fun newInstance(globalEToken: String): GlobalECheckoutFragment {
            val bundle = bundleOf(
                ArgumentForTokenKey to globalEToken
            )
            return GlobalECheckoutFragment().apply { arguments = bundle }
        }
    }
}
