package app.data.prefs

import app.content.Brand
import com.brisadex.repositories.config.Mandator
import kotlinx.coroutines.flow.Flow

/**
 * The loyalty settings kept in the loyalty DataStore ([LoyaltyRepository] stores them); each flow
 * emits again on every change.
 */
interface SettingsRepository2 {
    val bossFlow: Flow<String>
    val tokenFlow: Flow<Int>
    val selectedIdFlow: Flow<Int?>
    val lastTokenFlow: Flow<String?>
    val tokens: Flow<Set<String>>
    val enabledFlow: Flow<Boolean>
    var mandator: Mandator?

    suspend fun storeBoolean(flow: Boolean)
    suspend fun storeCounter(counter: Int)
    fun getTokenSelection(tokenSymbol: String): Flow<Boolean>
    fun getFavoriteTokens(tokenSymbol: String): Flow<Boolean>
    suspend fun addFavorite(token: String)
    suspend fun removeToken(token2: String)
    suspend fun saveItem(brand: Brand)
    suspend fun saveCount(int: Int)
    suspend fun saveToken(token: String)
    suspend fun saveSelectedId(id: Int?)
    suspend fun setMuted(muted: Boolean)
    suspend fun clear()
}
