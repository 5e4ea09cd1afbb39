/*
 * Declares the loyalty settings contract: flows to observe each value, suspend functions to write
 * them, and per-token flows that answer seen and favorite checks.
 */
package app.data.prefs

import app.content.Brand
import com.brisadex.repositories.config.Mandator
import kotlinx.coroutines.flow.Flow

/**
 * The loyalty settings kept in the loyalty DataStore ([LoyaltyRepository] stores them); each flow
 * emits again on every change.
 */
interface SettingsRepository2 {
    val brandCodeFlow: Flow<String>
    val columnCountFlow: Flow<Int>
    /**
     * This is nullable because saveSelectedId accepts null, so an absent selection is a value
     * readers must handle.
     */
    val selectedIdFlow: Flow<Int?>
    val lastTokenFlow: Flow<String?>
    val seenTokenIdsFlow: Flow<Set<String>>
    val enabledFlow: Flow<Boolean>
    /**
     * mandator is a plain mutable property, not a flow, so nothing is notified when it changes.
     */
    var mandator: Mandator?

    suspend fun storeEnabled(enabled: Boolean)
    suspend fun storeLoyaltyLevel(level: Int)
    /**
     * This returns a flow instead of a Boolean, so a check started before markTokenSeen runs can
     * still see the new answer.
     */
    fun isTokenSeen(tokenSymbol: String): Flow<Boolean>
    fun isFavoriteToken(tokenSymbol: String): Flow<Boolean>
    suspend fun markTokenSeen(token: String)
    suspend fun addFavoriteToken(token: String)
    suspend fun saveBrand(brand: Brand)
    suspend fun saveCount(count: Int)
    suspend fun saveToken(token: String)
    suspend fun saveSelectedId(id: Int?)
    suspend fun setMuted(muted: Boolean)
    suspend fun clear()
}
