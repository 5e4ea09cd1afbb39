package app.loyalty.topbar

import W.s0_2
import Z.B0_2
import Z.T1_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import f2.b_2
import app.ui.theme2.ColorPalette

class MainTopBarViewModel : ViewModel() {
    val isLoading: B0_2 = T1_2.j(true)
    val scrollOffset: B0_2 = T1_2.j(PaddingValues())
    val query: B0_2 = T1_2.j("")
    val primaryColor: B0_2 = T1_2.j(
        ColorPalette.black
    )
    val secondaryColor: B0_2 = T1_2.j(
        ColorPalette.black
    )
    /**
     * Defaults to a no-op, so invoking it before it is replaced does nothing.
     */
    val onClick: B0_2 = T1_2.j(::noOp)
    val title: B0_2 = T1_2.j("")
    val subtitle: B0_2 = T1_2.j("")
    val error: B0_2 = T1_2.j(null)
    val result: B0_2 = T1_2.j(null)
    val selectedItem: B0_2 = T1_2.j(null)
    val isRefreshing: B0_2 = T1_2.j(false)
    val isSubmitting: B0_2 = T1_2.j(false)

    var uiState: s0_2? = null

    private fun noOp() = Unit

    companion object {
        /**
         * Builds the view model with no arguments, so every new instance starts from the defaults
         * above.
         */
        val factory: ViewModelProvider.Factory = b_2().apply {
            a(MainTopBarViewModel::class) {
                MainTopBarViewModel()
            }
        }.b()
    }
}
