/*
 * Builds the onboarding screen from OnboardingMainViewModel, which it gets through the view
 * model's shared factory. It collects the view model's ui state with lifecycle awareness and
 * passes that state down through a Scaffold into a full-size Column. The body reads the state on
 * each recomposition. While loading or after an error it draws nothing inside the column.
 * Otherwise it gives OnboardingPager the pages, the button labels, the view model's delay flag and
 * the two navigation callbacks.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.loyalty.ui.BaseScreen
import app.onboarding.OnboardingPager

@Composable
fun OnboardingMainScreen(
    modifier: Modifier = Modifier,
    onSkipOnboarding: () -> Unit,
    onDashboardClicked: () -> Unit,
) {
    // viewModel scopes the instance to the current ViewModelStoreOwner, so the initial load and
    // the delay timer start once per owner and not on every recomposition.
    val vm: OnboardingMainViewModel = viewModel(factory = OnboardingMainViewModel.createFactory())
    val uiState = vm.uiState.collectAsStateWithLifecycle()
    BaseScreen(vm) {
        OnboardingMainContent(modifier, vm, onSkipOnboarding, onDashboardClicked, uiState)
    }
}
@Composable
private fun OnboardingMainContent(
    modifier: Modifier,
    vm: OnboardingMainViewModel,
    onSkipOnboarding: () -> Unit,
    onDashboardClicked: () -> Unit,
    uiState: State<OnboardingMainUiState>
) {
    Scaffold(modifier = modifier) { innerPadding ->
            OnboardingMainBody(vm, onSkipOnboarding, onDashboardClicked, uiState, innerPadding)
    }
}

@Composable
private fun OnboardingMainBody(
    vm: OnboardingMainViewModel,
    onSkipOnboarding: () -> Unit,
    onDashboardClicked: () -> Unit,
    uiState: State<OnboardingMainUiState>,
    innerPadding: PaddingValues
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reading value inside the Column means this lambda is the scope that recomposes when a
        // new state is collected.
        val state = uiState.value
        when {
            // Loading and error both leave the column empty, and errorMessage is not shown
            // anywhere on this screen.
            state.loading -> Unit
            state.error -> Unit
            else -> {
                OnboardingPager(
                    modifier = Modifier,
                    pages = state.pages,
                    skipButtonText = state.skipButtonText ?: "",
                    nextButtonText = state.nextButtonText ?: "",
                    dashboardButtonText = state.dashboardButtonText ?: "",
                    onboardingDelayCompleted = vm.delayElapsed,
                    onSkipClicked = onSkipOnboarding,
                    onDashboardClicked = onDashboardClicked
                )
            }
        }
    }
}
