package app.render

/**
 * Records a check-in at a store reached through a deep link.
 */
abstract class TrackStoreCheckinUseCase {
    abstract fun trackStoreCheckin(storeId: String)
}
