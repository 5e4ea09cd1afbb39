/*
 * Immutable state for a level-unlocked dialog: the loading and error fields go to BaseUiState, and
 * the padded level number is recomputed on each read.
 */
package app.ui.state

import be.BaseUiState

data class LevelUnlockedUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,
    val showDialog: Boolean = false,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val buttonText: String? = null,
    val unlockedText: String? = null,
    val levelNumber: String? = null,
) : BaseUiState(loading,error,errorMessage) {
    // Prefixes the level number with "0" unless it already starts with one
    val levelNumberPadded: String?
        get() = when {
            // A value already starting with zero, such as "07", is returned unchanged, so padding
            // never doubles.
            levelNumber?.startsWith("0", ignoreCase = true) == true -> levelNumber
            // "7" becomes "07", and "12" likewise becomes "012".
            levelNumber != null -> "0$levelNumber"
            else -> null
        }
}
