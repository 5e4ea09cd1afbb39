/*
 * Renders the developer options page. It fetches SettingsViewModel through its factory and
 * collects its state. It points the shared top bar at this page, then stacks four sections between
 * white dividers. Values from the state feed the selected environment and membership levels, and
 * each section's callbacks go straight to the view model. A new state value recomposes the content
 * and runs the top bar assignments again.
 */
package app.devoptions

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.devoptions2.BFFSection
import app.devoptions2.DataStoreSection
import app.devoptions2.MembershipLevelSection
import app.devoptions2.OnboardingSection
import app.loyalty.topbar.MainTopBarViewModel
import app.ui.theme2.ColorPalette
import dimens.Dimens

@Composable
fun DeveloperOptionsScreen(
    modifier: Modifier,
    topbar: MainTopBarViewModel,
    onBack: () -> Unit = {}
) {
    // The view model belongs to the nearest ViewModelStoreOwner, so recomposition and
    // configuration changes reuse the same instance and the factory only builds it once.
    val viewModel = viewModel<SettingsViewModel>(factory = SettingsViewModel.viewModelFactory)
    // Collection pauses while the lifecycle is below STARTED, and each read of uiState.value below
    // subscribes that content to recomposition.
    val uiState = viewModel.state.collectAsStateWithLifecycle()

    // The content lambda writes the top bar fields during composition, replacing what another
    // screen left there. The title is blanked and the actions, dev-options click and title content
    // are cleared so none of them carry over.
    Scaffold(
        modifier = modifier,
        content = {
            topbar.navigationLabel.value = "Developer Options"
            topbar.containerColor.value = ColorPalette.transparent
            topbar.onNavigationClick.value = onBack
            topbar.title.value = ""
            topbar.actions.value = null
            topbar.onDevOptionsClick.value = null
            topbar.titleContent.value = null

            BackHandler {
                // The system back gesture does the same thing as the top bar navigation click,
                // because both call onBack.
                onBack()
            }

            Column(
                modifier = Modifier
                    .background(ColorPalette.black)
                    .fillMaxSize()
                    .padding(top = topbar.contentPadding.value.calculateTopPadding())
                    .padding(horizontal = Dimens.padding)
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.Start
            ) {
                // The column fills the screen behind a transparent top bar, so its top padding
                // uses the bar's measured content padding to keep the first divider below it.
                Divider()
                OnboardingSection(
                    modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.padding),
                    resetOnboarding = {
                        viewModel.toggleSync()
                    }
                )
                Divider()
                DataStoreSection(
                    modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.padding),
                    resetDataStore = {
                        viewModel.syncSettings()
                    }
                )
                Divider()
                // The selection can be null when the state has no environment yet.
                BFFSection(
                    modifier = Modifier.padding(vertical = Dimens.padding),
                    selected = uiState.value.bffEnvironment,
                    onValueChanged = { bffEnvironment ->
                        viewModel.setMembership(bffEnvironment)
                    }
                )
                Divider()
                // If either state value is null, level 1 is shown as selected out of 4 available.
                MembershipLevelSection(
                    modifier = Modifier.padding(vertical = Dimens.padding),
                    selectedLevel = uiState.value.membershipLevel ?: 1,
                    availableLevels = uiState.value.maxMembershipLevel ?: 4,
                    onValueChanged = { level ->
                        viewModel.setColumnCount(level)
                    },
                    resetMembershipLevel = {
                        viewModel.clearSettings()
                    }
                )
                Divider()
            }
        },
    )
}

/**
 * A 2dp white rule drawn above, between and below the sections.
 */
@Composable
private fun Divider() {
    HorizontalDivider(
        thickness = 2.dp,
        color = ColorPalette.white
    )
}
