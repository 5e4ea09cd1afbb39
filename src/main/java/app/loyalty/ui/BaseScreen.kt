/*
 * Wraps screen content with the loyalty view model's error dialog.
 */
package app.loyalty.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.dialog.showExceptionDialog

@Composable
fun BaseScreen(
    viewModel: LoyaltyViewModel,
    content: @Composable () -> Unit
) {
    val state = viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current as? Activity

    // Branch order matters: the loading and error states win, so the dialog appears only after a
    // successful load and while at least one reload callback is registered.
    when {
        state.value.loading -> {
            // Nothing extra is shown while loading
        }
        state.value.error -> {
            // Nothing extra is shown on error
        }
        state.value.statesToReload.isNotEmpty() -> {
            // Reload runs every registered callback. Homepage finishes the host only when the
            // context is an Activity.
            showExceptionDialog(
                modifier = Modifier,
                title = state.value.title.orEmpty(),
                subtitle = state.value.subtitle.orEmpty(),
                message = state.value.message.orEmpty(),
                buttonReload = state.value.buttonReload.orEmpty(),
                buttonHomepage = state.value.buttonHomepage.orEmpty(),
                onReload = {
                    state.value.statesToReload.forEach { it.invoke() }
                },
                onHomepage = {
                    context?.finish()
                }
            )
        }
    }

    // Content is composed in every branch, after any dialog.
    content()
}
