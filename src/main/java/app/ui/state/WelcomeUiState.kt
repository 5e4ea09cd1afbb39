/*
 * Holds the immutable welcome screen state: the flags, a text, a first name and two video URLs.
 */
package app.ui.state

import be.BaseUiState

/**
 * Each video URL is its own nullable field, so either can be absent.
 */
data class WelcomeUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,

    val text: String? = null,
    val customerFirstName: String? = null,
    val videoUrlMp4: String? = null,
    val videoUrlWebP: String? = null
) : BaseUiState(loading, error, errorMessage)
