/*
 * Shows an onboarding screen whose background media, greeting, title, description, confirm button
 * and terms link all come from the view model's UI state. The entry composable gets the view model
 * from the current store owner and collects its UI state with lifecycle awareness. It calls
 * onComplete whenever the view model's sheetOpenState turns true. Rendering passes through
 * BaseScreen, the loyalty theme and a Surface before the column reads the state. Pressing the
 * button sets dialogOpen, which the column reads to decide whether the button gets an animated
 * border.
 */
package onboarding2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import buttons.LoyaltyWhiteButton
import be.CornerRadiusTokens
import be.TokenDefaults as Dimensions
import be.animatedBorder
import media.BackgroundMedia
import app.loyalty.ui.BaseScreen
import theme.LoyaltyColors
import app.ui.theme2.loyaltyTheme
import theme.loyaltyTypography

/**
 * Entry composable. onComplete defaults to a no-op, so without a callback a true sheetOpenState
 * changes nothing outside the view model.
 */
@Composable
fun OnboardingPrimaryScreen(
    modifier: Modifier = Modifier,
    onComplete: () -> Unit = ::doNothing,
) {
    val factory = OnboardingPrimaryViewModel.FACTORY
    // With no owner in scope this throws IllegalStateException rather than building a view model
    // with no store.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Owners with a default factory hand their default creation extras to FACTORY; any other owner
    // gives the factory empty extras.
    val creationExtras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    // viewModel() returns the instance already held in this owner's store if there is one, so
    // recompositions share a single view model.
    val viewModel: OnboardingPrimaryViewModel = viewModel(
        viewModelStoreOwner = owner,
        factory = factory,
        extras = creationExtras
    )
    // Collection pauses while the lifecycle is below STARTED, so the State passed down keeps its
    // last value in the meantime.
    val uiState = viewModel.uiState
        .collectAsStateWithLifecycle()
    val dismissSheet = viewModel.sheetOpenState
        .value
    // The effect is keyed on the value read during composition, so it restarts each time that
    // value differs between compositions, then reads the value again and completes only on true.
    LaunchedEffect(dismissSheet) {
        val shouldDismiss = viewModel.sheetOpenState
            .value
        if (shouldDismiss)
            onComplete()
    }
    BaseScreen(
        viewModel = viewModel,
        content = @Composable {
            OnboardingPrimaryBody(
                modifier = modifier,
                uiState = uiState,
                viewModel = viewModel
            )
        }
    )
}

@Composable
private fun OnboardingPrimaryBody(
    modifier: Modifier,
    uiState: State<OnboardingPrimaryUiState>,
    viewModel: OnboardingPrimaryViewModel,
) {
    // The context is read here during composition so that the terms link's click lambda, which
    // runs outside composition, can start an activity.
    val context = LocalContext.current
    loyaltyTheme(
        content = @Composable {
            OnboardingPrimaryLayout(
                modifier = modifier,
                uiState = uiState,
                viewModel = viewModel,
                context = context
            )
        }
    )
}

@Composable
private fun OnboardingPrimaryLayout(
    modifier: Modifier,
    uiState: State<OnboardingPrimaryUiState>,
    viewModel: OnboardingPrimaryViewModel,
    context: Context,
) {
    Surface(
        modifier = modifier,
        content = @Composable {
            OnboardingPrimaryColumn(
                uiState = uiState,
                viewModel = viewModel,
                context = context
            )
        }
    )
}

@Composable
private fun OnboardingPrimaryColumn(
    uiState: State<OnboardingPrimaryUiState>,
    viewModel: OnboardingPrimaryViewModel,
    context: Context,
) {
    // While loading or on error the function returns before drawing anything, so the caller's
    // Surface stays empty.
    val isLoading = getState(uiState)
        .loading
    if (isLoading)
        return
    val isError = getState(uiState)
        .error
    if (isError)
        return
    val url = getState(uiState)
        .tacLinkUrl
    // A null tacLinkUrl leaves intent null, and the terms link's click still passes that null to
    // startIntentSafely.
    val intent = if (url == null) {
        null
    } else {
        // Kept by remember keyed on the URL, so the intent is rebuilt whenever the URL changes.
        remember(url) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
    }
    Box {
        // The media fills the Box behind the column and is hidden from accessibility. A null
        // autoPlay or muted falls back to true, and autoPlay is what drives looping.
        BackgroundMedia(
            modifier = Modifier.matchParentSize().semantics { applySemantics(this) },
            url = getState(uiState).videoUrl,
            looping = getState(uiState).autoPlay ?: true,
            muted = getState(uiState).muted ?: true,
            placeholder = getState(uiState).fallbackImageUrl,
        )
        // Horizontal spacing and system-bar insets are applied inside the parent's size, and
        // Arrangement.Bottom stacks the texts and button at the bottom over the media.
        Column(
            modifier = Modifier.padding(horizontal = Dimensions.spacing).statusBarsPadding().navigationBarsPadding().matchParentSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                val welcomeGreeting = getState(uiState)
                    .welcomeGreeting
                if (welcomeGreeting != null) {
                    // The {0} placeholder takes the first name, or nothing when it is null. For
                    // example, "Hi {0}!" with "Ana" shows "HI ANA!", and with a null name it shows
                    // "HI !".
                    val customerFirstName = getState(uiState)
                        .customerFirstName ?: ""
                    Text(
                        text = welcomeGreeting.replace("{0}", customerFirstName).uppercase(),
                        modifier = Modifier.padding(bottom = Dimensions.spacing),
                        textAlign = TextAlign.Center,
                        style = loyaltyTypography.greeting,
                    )
                }
                val title = getState(uiState)
                    .title
                if (title != null)
                    Text(
                        text = title.uppercase(),
                        modifier = Modifier.padding(bottom = Dimensions.spacing),
                        textAlign = TextAlign.Center,
                        style = loyaltyTypography.title,
                    )
                val description = getState(uiState)
                    .description
                if (description != null)
                    Text(
                        text = description,
                        modifier = Modifier.padding(bottom = Dimensions.spacing),
                        textAlign = TextAlign.Center,
                        style = loyaltyTypography.body,
                    )
                val buttonText = getState(uiState)
                    .buttonText
                if (buttonText != null) {
                    // The highlight border is added only while dialogOpen is true, which
                    // onConfirmClick sets. Otherwise the bare Modifier adds nothing to the chain.
                    val buttonModifier = Modifier.padding(vertical = Dimensions.spacing).fillMaxWidth().then(
                        if (viewModel.dialogOpen.value) {
                            Modifier.animatedBorder(
                                LoyaltyColors.highlight,
                                SolidColor(LoyaltyColors.highlight),
                                CornerRadiusTokens.radius
                            )
                        } else {
                            Modifier
                        }
                    )
                    LoyaltyWhiteButton(
                        modifier = buttonModifier,
                        text = buttonText.uppercase(),
                        onClick = {
                            onConfirmClick(viewModel = viewModel)
                        }
                    )
                }
                val tacLinkText = getState(uiState)
                    .tacLinkText
                if (tacLinkText != null)
                    TextButton(
                        onClick = { startIntentSafely(context, intent) },
                        content = @Composable {
                            Text(
                                text = tacLinkText,
                                textAlign = TextAlign.Center,
                                style = loyaltyTypography.body.copy(textDecoration = TextDecoration.Underline),
                            )
                        }
                    )
            }
        )
    }
}

/**
 * Used by the background media's semantics block so that accessibility services skip the purely
 * visual layer.
 */
private fun applySemantics(semantics: SemanticsPropertyReceiver) {
    semantics.hideFromAccessibility()
}

/**
 * Reads the value on each call. Reading it during composition lets Compose recompose this content
 * when the state changes.
 */
private fun getState(state: State<OnboardingPrimaryUiState>): OnboardingPrimaryUiState = state.value

/**
 * First sets dialogOpen so the button border appears, then stores an unmuted preference, then
 * calls walletAddress on the view model.
 */
private fun onConfirmClick(viewModel: OnboardingPrimaryViewModel) {
    viewModel.dialogOpen
        .value = true
    viewModel.setMutedPreference(false)
    viewModel.walletAddress()
}

/**
 * Default for onComplete.
 */
private fun doNothing() {}

/**
 * Any Exception from startActivity, such as ActivityNotFoundException when no app can open the
 * URL, is caught and dropped, so the tap then has no visible effect.
 */
private fun startIntentSafely(context: Context, intent: Intent?) {
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
    }
}
