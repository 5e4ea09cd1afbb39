package app.ui.state

import be.BaseUiState
import tabSelector.TabData

/**
 * The four level tabs of the loyalty dashboard and the cube animation texts.
 */
data class LevelTabsCarouselUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,
    val tabs: List<TabData>? = null,
    val locked: String? = null,
    val currentLevel: String? = null,
    val completed: String? = null,
    val title: String? = null,
) : BaseUiState(loading, error, errorMessage)
