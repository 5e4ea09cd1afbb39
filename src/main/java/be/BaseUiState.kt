package be

/**
 * What every screen state shares: whether it is loading, whether it failed, and the message of the failure.
 */
abstract class BaseUiState(
    open val loading: Boolean,
    open val error: Boolean,
    open val errorMessage: String?,
)
