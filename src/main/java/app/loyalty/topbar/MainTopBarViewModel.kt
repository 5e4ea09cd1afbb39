/*
 * Holds the top bar's configuration in a ViewModel as Compose state, so composables that read
 * these fields recompose when a screen writes new values. The values last for the ViewModel's
 * lifetime rather than a single composition. The factory builds the ViewModel with no
 * dependencies.
 */
package app.loyalty.topbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.ui.theme2.ColorPalette

@OptIn(ExperimentalMaterial3Api::class)
class MainTopBarViewModel : ViewModel() {
    /**
     * Starts true while both visibility flags start false, so a reader sees a loading, hidden bar
     * until a screen updates these fields.
     */
    val isLoading: MutableState<Boolean> = mutableStateOf(true)
    val contentPadding: MutableState<PaddingValues> = mutableStateOf(PaddingValues())
    val navigationLabel: MutableState<String> = mutableStateOf("")
    val containerColor: MutableState<Color> = mutableStateOf(
        ColorPalette.black
    )
    val contentColor: MutableState<Color> = mutableStateOf(
        ColorPalette.black
    )
    /**
     * Defaults to a no-op rather than null, so it can be invoked without a check, unlike the
     * nullable onDevOptionsClick.
     */
    val onNavigationClick: MutableState<() -> Unit> = mutableStateOf(::noOp)
    val title: MutableState<String> = mutableStateOf("")
    val subtitle: MutableState<String> = mutableStateOf("")
    val actions: MutableState<(@Composable RowScope.() -> Unit)?> = mutableStateOf(null)
    val onDevOptionsClick: MutableState<(() -> Unit)?> = mutableStateOf(null)
    val titleContent: MutableState<(@Composable () -> Unit)?> = mutableStateOf(null)
    val isTopBarVisible: MutableState<Boolean> = mutableStateOf(false)
    val isBannerVisible: MutableState<Boolean> = mutableStateOf(false)

    /**
     * A plain var, not MutableState, so reassigning it triggers no recomposition; readers pick up
     * a new value only on their next composition.
     */
    var scrollBehavior: TopAppBarScrollBehavior? = null

    private fun noOp() = Unit

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                MainTopBarViewModel()
            }
        }
    }
}
