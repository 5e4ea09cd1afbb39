/*
 * Displays one URL in a WebView with JavaScript and DOM storage on, answers HTTP auth challenges
 * with fixed credentials, and hides a progress bar once a page finishes. The URL travels through
 * the fragment arguments: newInstance stores it under "URL" and onViewCreated reads it back,
 * throwing if it is absent. Back presses walk the WebView history first and finish the host
 * activity when there is no history left.
 */
package com.brisadex.brisadex.myhugoboss.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.android.util.getBundleString
import app.ui.binding.WebViewBinding3
import com.brisadex.brisadex.R

class WebViewFragment : Fragment() {

    private var binding: WebViewBinding3? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, or arguments without "URL", end in an IllegalArgumentException, so
        // the fragment must be built through newInstance.
        val url = arguments?.let { it.getBundleString("URL") }
            ?: throw IllegalArgumentException("Need content type")
        binding?.webView?.apply {
            // The client answers each auth challenge with the given credentials and calls
            // hideProgress after every finished load.
            webViewClient = AuthWebViewClient(
                credentials =
                AuthWebViewClient.HttpAuthCredentials(
                    username = "<username>",
                    password = "<password>"
                ),
                onFinished = { hideProgress() }
            )
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            loadUrl(url)
            clearHistory()
            clearCache(true)
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and a
        // re-created view registers its own.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val webView = binding?.webView
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        requireActivity().finish()
                    }
                }
            }
        )
    }

    /**
     * Runs from onPageFinished; once onDestroyView has nulled binding it does nothing.
     */
    private fun hideProgress()  {
        binding?.apply {
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * [WebViewClient] to address basic http auth
     */
    private class AuthWebViewClient(
        private val credentials: HttpAuthCredentials?,
        private val onFinished: (() -> Unit)?
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onFinished?.invoke()
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            // When credentials or handler is null the challenge is left as is: neither proceed nor
            // cancel is called here.
            if (credentials != null && handler != null) {
                handler.proceed(credentials.username, credentials.password)
            }
        }

        data class HttpAuthCredentials(
            val username: String,
            val password: String
        )
    }

     companion object {
        private const val TAG = "javaClass"

        /**
         * The URL is stored with putSerializable, since String is Serializable, and read back in
         * onViewCreated through getBundleString.
         */
        fun newInstance(url: String): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments =  Bundle().apply {
                putSerializable("URL", url)
            }
            return fragment
        }

    }
}
