package app.ui.util

/**
 * Model for displaying content inside a Spinner. Will be used by an
 * adapter, to simplify the loading part.
 */
data class SpinnerAdapterModel(val text: String, val value: Any?)
