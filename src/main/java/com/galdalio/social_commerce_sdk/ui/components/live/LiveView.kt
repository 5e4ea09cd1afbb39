/*
 * Shows a live video with a web view, using a view model fetched from Koin for this player id and
 * configuration. Scripts from the view model run in the web view, and delegated events and errors
 * go to the host delegate. Layout events place the video, and the view model is disposed when
 * picture-in-picture closes or the view leaves composition.
 */
package com.galdalio.social_commerce_sdk.ui.components.live

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galdalio.social_commerce_sdk.data.GaldalioVideoPlayerConfiguration
import com.galdalio.social_commerce_sdk.data.GaldalioVideoPlayerDelegate
import com.galdalio.social_commerce_sdk.data.PlayerEvent
import com.galdalio.social_commerce_sdk.data.ViewActions
import com.galdalio.social_commerce_sdk.ui.components.shared.VideoWithWebView
import com.galdalio.social_commerce_sdk.ui.data.PiPState
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

@Composable
fun LiveView(
    playerId: String,
    videoConfiguration: GaldalioVideoPlayerConfiguration,
    videoPlayerDelegate: GaldalioVideoPlayerDelegate,
    pipState: PiPState?,
    koin: Koin,
    modifier: Modifier
) {
    // The remember call has no keys, so Koin is queried only on first composition and later
    // playerId or configuration changes reuse this view model.
    val viewModel: LiveViewModel = remember {
        koin.get {
            parametersOf(playerId, videoConfiguration)
        }
    }
    val events by viewModel.playerEvents.collectAsState()

    LaunchedEffect(playerId) {
        viewModel.webViewEvents.collectLatest {
            viewModel.webView.evaluateJavascript(it) { }
        }
    }

    LaunchedEffect(viewModel.delegatedEvents) {
        // The unbounded buffer lets the producer emit without waiting on a slow delegate, while
        // each event still arrives in order.
        viewModel.delegatedEvents.buffer(Int.MAX_VALUE).collect {
            when (it) {
                is PlayerEvent.Event -> videoPlayerDelegate.onNewEventReceived(
                    playerId,
                    it.payload,
                    viewModel as ViewActions
                )

                is PlayerEvent.Error -> videoPlayerDelegate.onErrorOccurred(playerId, Exception(it.error))
            }
        }
    }

    LaunchedEffect(pipState?.shouldClosePip) {
        // Only a true value disposes; null or false does nothing.
        if (pipState?.shouldClosePip == true) viewModel.dispose()
    }

    // Keyed on Unit, so onDispose runs only when LiveView leaves composition.
    DisposableEffect(Unit) {
        onDispose { viewModel.dispose() }
    }

    // A layout event pads and sizes the video in dp; toInt drops the fractional height, so 120.7
    // becomes 120 dp.
    events?.let {
        VideoWithWebView(
            state = pipState,
            webView = viewModel.webView,
            player = viewModel.galdalioPlayer,
            modifier = modifier,
            contentModifier = Modifier
                .padding(start = it.left.dp, top = it.top.dp)
                .width(it.width.dp)
                .height(it.height.toInt().dp)
        )
    } ?: VideoWithWebView(
        state = pipState,
        webView = viewModel.webView,
        player = viewModel.galdalioPlayer,
        modifier = modifier
    )
}
