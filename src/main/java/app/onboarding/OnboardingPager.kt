/*
 * Shows onboarding pages as a full-screen image pager and keeps a second pager, handed to
 * onboardingCard, scrolled in step with it. Whichever of the two pagers is being scrolled drives
 * the other through a restartable effect, which also sets hideDescription by whether the driver is
 * on the last page. The next-button handler animates only the image pager, and the sync effect
 * then carries the second pager along.
 */
package app.onboarding

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import app.content.BackgroundImageModel
import app.content.RewardEntry
import app.layout.LocalWindowSizeClass
import app.layout.select
import app.animation.MotionEasing
import coil3.compose.AsyncImage
import coil3.compose.LocalAsyncImagePreviewHandler
import kotlinx.coroutines.launch

@Composable
fun OnboardingPager(
    modifier: Modifier,
    pages: List<RewardEntry>,
    skipButtonText: String,
    nextButtonText: String,
    dashboardButtonText: String,
    onboardingDelayCompleted: State<Boolean>,
    onSkipClicked: () -> Unit,
    onDashboardClicked: () -> Unit,
) {
    Box(modifier = modifier) {
        // Both states count pages through a lambda that reads pages.size, so a changed list
        // changes both counts; only pagerState is attached to HorizontalPager here.
        val pagerState = rememberPagerState(pageCount = { pages.size })
        val gridPagerState = rememberPagerState(pageCount = { pages.size })
        // Kept across recreation; written only by the sync effect below and passed on to
        // onboardingCard.
        val hideDescription = rememberSaveable { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        // The pager the user is currently scrolling, paired with the one that has to follow it.
        val onboardingDelayCompletedStates by
            remember { derivedStateOf {
                // pagerState is tested first, so if both report scrolling it is treated as the
                // driver; when neither scrolls the result is null.
                when {
                    pagerState.isScrollInProgress -> pagerState to gridPagerState
                    gridPagerState.isScrollInProgress -> gridPagerState to pagerState
                    else -> null
                }
            } }

        // Keyed on the pair, so a change of driver restarts the effect and cancels the old
        // collection; a null key leaves the effect idle until the next scroll starts.
        LaunchedEffect(onboardingDelayCompletedStates) {
            onboardingDelayCompletedStates?.apply {
                // Emits each time the driver's position, taken as page plus fraction, changes,
                // e.g. 1.3 for page 1 at offset 0.3.
                snapshotFlow { first.currentPage + first.currentPageOffsetFraction }
                    .collect { _ ->
                        hideDescription.value = first.currentPage == first.pageCount - 1
                        // Copies the exact position, so the follower also lands on page 1 at
                        // offset 0.3; just before this, hideDescription became true if the
                        // driver's current page is the last one, e.g. page 2 of 3, and false on
                        // any other page.
                        second.scrollToPage(
                            page = first.currentPage,
                            pageOffsetFraction = first.currentPageOffsetFraction,
                        )
                    }
            }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier,
        ) { pageIndex ->
            val onboardingPage = pages[pageIndex]
            // Coil consults this handler only in inspection mode, so on a device each image is
            // loaded normally.
            CompositionLocalProvider(LocalAsyncImagePreviewHandler provides PagerSnapBehavior()) {
                val imageModifier = Modifier.fillMaxSize()
                // Images without a description are decorative and hidden from accessibility services.
                val contentModifier = if (onboardingPage.source?.altText.isNullOrEmpty()) {
                    imageModifier.semantics { hideFromAccessibility() }
                } else {
                    imageModifier
                }
                // Crop fills the page and trims whatever overflows; the URL is picked per window
                // size class.
                AsyncImage(
                    model = getBackgroundImageUrl(onboardingPage.source),
                    contentDescription = onboardingPage.source?.altText,
                    modifier = contentModifier,
                    contentScale = ContentScale.Crop,
                )
            }
        }

        val onNextButtonClick: () -> Unit = {
            coroutineScope.launch {
                // Clamped to the last index, so with 3 pages a click on page 2 targets page 2
                // again and nothing moves.
                val nextPage = (pagerState.currentPage + 1).coerceIn(0, pagerState.pageCount - 1)
                // The animation waits 50 ms, then runs for 500 ms with pathEasing.
                pagerState.animateScrollToPage(
                    page = nextPage,
                    animationSpec = tween(
                        durationMillis = 500,
                        delayMillis = 50,
                        easing = MotionEasing.pathEasing,
                    ),
                )
            }
        }
        // Receives gridPagerState rather than pagerState, along with hideDescription and the
        // next-click handler built above.
        onboardingCard(
            Modifier,
            gridPagerState,
            pages,
            skipButtonText,
            nextButtonText,
            dashboardButtonText,
            onboardingDelayCompleted,
            hideDescription,
            onSkipClicked,
            onNextButtonClick,
            onDashboardClicked,
        )
    }
}

/**
 * Passes three candidate URLs from the image to the window size class's select, the first two both
 * appsLargeUrl, and casts the pick to String?; a null image makes all three candidates null.
 */
@Composable
private fun getBackgroundImageUrl(image: BackgroundImageModel?): String? =
    LocalWindowSizeClass.current.select(
        image?.appsLargeUrl,
        image?.appsLargeUrl,
        image?.appsXLargeUrl,
    ) as String?
