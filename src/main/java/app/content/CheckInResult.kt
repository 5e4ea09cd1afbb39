/*
 * Sealed outcome of a check-in: finish, success or failure, each carrying overlay content to
 * display.
 */
package app.content

sealed interface CheckInResult {

    data class Finish(
            val checkInOverlayState: CheckInOverlayState
    ) : CheckInResult

    data class Success(
            val checkInOverlayState: CheckInOverlayState
    ) : CheckInResult

    sealed interface FailureReason {
        object UnknownReason : FailureReason
        object NetworkReason : FailureReason
    }

    /**
     * Only failure adds a reason, unknown or network.
     */
    data class Failure(
            val checkInOverlayState: CheckInOverlayState,
            val reason: FailureReason
    ) : CheckInResult
}
