/*
 * Asks the view model to load a check-in for the given store and shows an overlay chosen from the
 * returned state. A LaunchedEffect starts the load, the view model's state flow is read as Compose
 * state, and a `when` on status and then on the CheckInResult subtype picks which overlay to draw.
 * Each overlay's action hands the shown result to the caller's dismiss callback.
 */
package app.checkin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.CheckInResult
import app.resource.ResourceState

@Composable
fun CheckInScreen(
    modifier: Modifier,
    viewModel: CheckInViewModel,
    onDismissRequest: (CheckInResult) -> Unit,
    storeId: String
) {

    // Keyed on storeId, so the load runs again only when the store changes, not on every
    // recomposition; loadCheckIn cancels any earlier collection itself.
    LaunchedEffect(storeId) {
        viewModel.loadCheckIn(storeId)
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, so updates pause while the screen is in the background.
    val result = remember(storeId) { viewModel.state }.collectAsStateWithLifecycle()
    val latestOnDismissRequest = rememberUpdatedState(onDismissRequest)
    // For a given storeId this lambda stays the same instance, yet it always calls the
    // onDismissRequest from the latest composition through rememberUpdatedState.
    val onDismiss = remember(storeId) { { state: CheckInResult -> latestOnDismissRequest.value(state) } }
    val data = result.value.data

    when (result.value.status) {
        ResourceState.Status.ERROR -> {
            when (data) {
                is CheckInResult.Success -> {

                }

                is CheckInResult.Finish -> {

                }


                is CheckInResult.Failure -> {
                    // The network and unknown failure reasons both lead to the same error overlay.
                    when (data.reason) {
                        CheckInResult.FailureReason.NetworkReason,
                        CheckInResult.FailureReason.UnknownReason -> {
                            CheckInError(
                                modifier = modifier,
                                state = data.checkInOverlayState,
                                onAction = { onDismiss(data) }
                            )
                        }
                    }
                }

                null -> {

                }
            }
        }

        // Success and Finish both draw CheckInSuccessfully, and each passes its own result to
        // onDismiss so the caller can tell them apart.
        ResourceState.Status.SUCCESS -> {
            when (data) {
                is CheckInResult.Success -> {
                    CheckInSuccessfully(
                        modifier = modifier,
                        state = data.checkInOverlayState,
                        onAction = { onDismiss(data) }
                    )
                }

                is CheckInResult.Failure -> {

                }

                is CheckInResult.Finish -> {
                    CheckInSuccessfully(
                        modifier = modifier,
                        state = data.checkInOverlayState,
                        onAction = { onDismiss(data) }
                    )
                }

                null -> {

                }
            }
        }

        ResourceState.Status.LOADING -> {

        }
    }


}
