package app.content

/**
 * The outcome of a store check-in (LoyaltyStoreVisitSource): at most five check-ins, one a day.
 */
sealed interface StoreVisitResponse {
    /** This check-in was recorded; [remaining] more can follow. */
    data class CheckIns(val count: Int, val remaining: Int) : StoreVisitResponse

    /** This was the fifth and last check-in. */
    object Completed : StoreVisitResponse

    /** Five check-ins exist already. */
    object MaxCheckIns : StoreVisitResponse

    /** The customer checked in today already. */
    object VisitExists : StoreVisitResponse

    data class Error(val reason: String) : StoreVisitResponse
}
