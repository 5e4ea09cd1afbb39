package raffle.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.asset.AssetReader
import app.ui.theme2.ColorPalette
import be.BorderWidthTokens
import be.CornerRadiusTokens
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.compose.animation.core.LinearEasing

@Composable
fun RaffleWebView(
    modifier: Modifier = Modifier,
    url: String,
    customerEmail: String,
    customerFirstName: String,
    customerLastName: String,
    backToDashboardText: String,
    onRaffleEnteredPending: () -> Unit,
    onRaffleEntered: () -> Unit,
    navigateBack: () -> Unit,
) {
    // for loading and animating web content and skeleton loading view
    val context = LocalContext.current
    val height = remember { mutableStateOf(800.dp) }
    val isLoading = remember { mutableStateOf(true) }
    val isNavigatingBack = remember { mutableStateOf(false) }

    val isSuccessScreenVisible = remember { mutableStateOf(false) }

    // read JS code from asset files
    val rawObserveHeightJS = remember {
        AssetReader().readAssetFile(context, "raffleWebViewObserveHeight.js").orEmpty()
    }

    val rawObserveAndPrefillInputs = remember {
        AssetReader().readAssetFile(context, "raffleWebViewObserveAndPrefillInputs.js").orEmpty()
    }

    val rawPrepareSuccessScreenJS = remember {
        AssetReader().readAssetFile(context, "raffleWebViewPrepareSuccessScreen.js").orEmpty()
    }

    // cleanup when leaving the WebView screen
    DisposableEffect(Unit) {
        onDispose {
            if (isSuccessScreenVisible.value) {
                // when leaving the WebView screen while the success screen was visible,
                // report the raffle as entered.
                onRaffleEntered()
            }
        }
    }

    // if user navigated back using WebView's Back Button, now leave the WebView screen.
    LaunchedEffect(isNavigatingBack.value) {
        if (isNavigatingBack.value) navigateBack()
    }

    // vertical and horizontal alignment of the WebView
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        // WebView with a Navy Blue Border
        Column(
            modifier = Modifier.border(
                border = BorderStroke(
                    width = BorderWidthTokens.standard,
                    color = ColorPalette.navy,
                ),
                shape = RoundedCornerShape(CornerRadiusTokens.standard),

                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // use AndroidView to handle Javascript in the WebView
            AndroidView(modifier = modifier
                .clip(shape = RoundedCornerShape(CornerRadiusTokens.standard))
                .withSizeAnimation()
                .fillMaxWidth()
                .height(height = height.value)
                .padding(BorderWidthTokens.standard), factory = { context ->
                WebView(context).apply {
                    setBackgroundColor(ColorPalette.white.toArgb())

                    // interface for message sent from JavaScript to Android code for WebView height
                    addJavascriptInterface(HeightInterface(height), "AndroidHeightInterface")

                    // interface for events sent from JavaScript to Android code

                    addJavascriptInterface(
                        EventInterface(
                            loading = isLoading,
                            onRaffleEnteredPending = onRaffleEnteredPending,
                            successVisible = isSuccessScreenVisible,
                            navigatingBack = isNavigatingBack
                        ), "AndroidEventInterface"
                    )

                    // interface for sending data from Android code to the JavaScript in WebView
                    addJavascriptInterface(
                        DataInterface(
                            email = customerEmail,
                            firstName = customerFirstName,
                            lastName = customerLastName,
                            backToDashboardText = backToDashboardText
                        ), "AndroidDataInterface"
                    )

                    // when WebView finished loading include the necessary JS code
                    webViewClient = PageFinishedClient(
                        wv = this,
                        observeHeightJS = rawObserveHeightJS,
                        prefillJS = rawObserveAndPrefillInputs,
                        prepareSuccessJS = rawPrepareSuccessScreenJS
                    )
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    settings.javaScriptEnabled = true
                    isNestedScrollingEnabled = true
                    isVerticalScrollBarEnabled = true
                    isHorizontalScrollBarEnabled = false
                    loadUrl(url)
                }
            }, update = { wv -> wv.loadUrl(url) })
        }

        if (isLoading.value) {
            RaffleWebViewSkeleton(
                modifier = modifier
                    .withSizeAnimation()
                    .height(height = height.value)
            )
        }
    }
}

// interface for the message sent from Javascript in WebView indicating the height of the web page content
private class HeightInterface(private val height: MutableState<Dp>) {
    @JavascriptInterface
    fun onContentHeightChanged(newHeight: Int) {
        height.value = newHeight.dp.coerceAtLeast(height.value)
    }
}

// interface for the message sent from JS code in WebView indicating certain events
private class EventInterface(
    private val loading: MutableState<Boolean>,
    private val onRaffleEnteredPending: () -> Unit,
    private val successVisible: MutableState<Boolean>,
    private val navigatingBack: MutableState<Boolean>,
) {
    @JavascriptInterface
    fun onFinishedLoading() {
        Handler(Looper.getMainLooper()).postDelayed({
            loading.value = false
        }, 1500)
    }

    @JavascriptInterface
    fun onSuccessScreenVisible() {
        successVisible.value = true
        onRaffleEnteredPending()
    }

    @JavascriptInterface
    fun onNavigateBack() {
        navigatingBack.value = true
    }
}

// interface for passing data from Android code to the JavaScript in WebView
private class DataInterface(
    private val email: String,
    private val firstName: String,
    private val lastName: String,
    private val backToDashboardText: String,
) {
    @JavascriptInterface
    fun getUserData(): String {
        return buildJsonObject {
            put("email", email)
            put("firstName", firstName)
            put("lastName", lastName)
        }.toString()
    }

    @JavascriptInterface
    fun getBackToDashboardText(): String {
        return backToDashboardText.uppercase()
    }
}

// when WebView finished loading, inject JS code
private class PageFinishedClient(
    private val wv: WebView,
    private val observeHeightJS: String,
    private val prefillJS: String,
    private val prepareSuccessJS: String,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)

        // get and set the dynamic height from WebView
        wv.evaluateJavascript(observeHeightJS, null)

        // prefill the FirstName, LastName and Email
        wv.evaluateJavascript(prefillJS, null)

        // prepare the success screen
        wv.evaluateJavascript(prepareSuccessJS, null)
    }
}

// animation of height change
private fun Modifier.withSizeAnimation(): Modifier = this
    .animateContentSize(animationSpec = tween(800, easing = LinearEasing))
