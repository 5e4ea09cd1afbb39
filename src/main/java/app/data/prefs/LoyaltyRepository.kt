/*
 * Persists user settings as typed preference keys and exposes each one as a Flow mapped to the
 * interface's types. Writes go straight through PreferencesStore2.put, and reads come from observe
 * with a default for each key. Set-valued keys are updated by collecting the current set once,
 * adding to a copy and writing it back. Small private Flow and FlowCollector pairs convert
 * emissions: -1 becomes null for the selected id, and a token set becomes a membership boolean.
 */
package app.data.prefs

import android.content.Context
import app.content.Brand
import app.util2.cancelScope
import app.util2.collectIn
import com.brisadex.repositories.config.Mandator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoyaltyRepository(context: Context) : SettingsRepository2 {
    private val dataSource = PreferencesStore2(context)
    /**
     * Built once at construction and shared, unlike the other flows here, which are getters that
     * call observe again on every access.
     */
    override val brandCodeFlow: Flow<String> = dataSource.observe(SettingsKeys.brandCodeKey(), "boss")
    override val columnCountFlow: Flow<Int>
        get() = dataSource.observe(SettingsKeys.columnCountKey(), 1)

    override val selectedIdFlow: Flow<Int?>
        get() {
            // -1 is the stored marker for no selection: saveSelectedId writes it for null and
            // NullableIntFlow turns it back into null, so a stored -1 always reads as null.
            val flow = dataSource.observe(SettingsKeys.selectedIdKey(), -1)
            return NullableIntFlow(flow)
        }
    override val lastTokenFlow: Flow<String?>
        get() = dataSource.observe(SettingsKeys.tokenKey(), "")

    override suspend fun storeEnabled(enabled: Boolean) {
        dataSource.put(SettingsKeys.enabledKey(), enabled)
    }
    override val seenTokenIdsFlow: Flow<Set<String>>
        get() = dataSource.observe(SettingsKeys.seenTokenIdsKey(), emptySet())

    override val enabledFlow: Flow<Boolean>
        get() = dataSource.observe(SettingsKeys.enabledKey(), true)

    override suspend fun storeLoyaltyLevel(level: Int) {
        dataSource.put(SettingsKeys.loyaltyLevelKey(), level)
    }

    override fun isTokenSeen(tokenSymbol: String): Flow<Boolean> {
        // Reads the same key that markTokenSeen writes, not the favorite-tokens key.
        val seenTokensFlow = dataSource.observe(SettingsKeys.seenTokenIdsKey(), emptySet<String>())

        return SeenTokenFlow(seenTokensFlow, tokenSymbol)
    }
        /**
         * Held only in memory on this instance; nothing in this class writes it to the data store.
         */
        override var mandator: Mandator?=null

    override fun isFavoriteToken(tokenSymbol: String): Flow<Boolean> {
        // This key is separate from seenTokenIdsKey. addFavoriteToken writes this one.
        val favoriteTokensFlow = dataSource.observe(SettingsKeys.favoriteTokensKey(), emptySet<String>())
        return FavoriteTokenFlow(favoriteTokensFlow, tokenSymbol)
    }
    // Reads the stored set, adds the token, writes it back and stops collecting.
    override suspend fun markTokenSeen(token: String) {
        dataSource.observe(SettingsKeys.seenTokenIdsKey(), emptySet<String>()).collectIn {
            // toMutableSet copies the emitted set, so the put below writes a new set; adding a
            // token that is already present leaves the contents unchanged, e.g. {a} plus a stays
            // {a}.
            val updatedTokens = it.toMutableSet()
            updatedTokens.add(token)
            dataSource.put(SettingsKeys.seenTokenIdsKey(), updatedTokens)
            cancelScope()
        }
    }
    override suspend fun addFavoriteToken(token: String) {
        // Same read, copy, add and write sequence as markTokenSeen, applied to the favorite-tokens
        // key instead.
        dataSource.observe(SettingsKeys.favoriteTokensKey(), emptySet<String>()).collectIn {
            val updatedTokens = it.toMutableSet()
            updatedTokens.add(token)
            dataSource.put(SettingsKeys.favoriteTokensKey(), updatedTokens)
            cancelScope()
        }
    }

    override suspend fun saveBrand(brand: Brand) {
        // Only the brand's id is stored, and brandCodeFlow reads it back as a plain string.
        dataSource.put(SettingsKeys.brandCodeKey(), brand.id)
    }

    override suspend fun saveCount(count: Int) {
        dataSource.put(SettingsKeys.columnCountKey(), count)
    }

    override suspend fun saveToken(token: String) {
        dataSource.put(SettingsKeys.tokenKey(), token)
    }

    override suspend fun saveSelectedId(id: Int?) {
        // Null is stored as -1 because the key holds a non-null Int; NullableIntCollector reverses
        // this on read.
        dataSource.put(SettingsKeys.selectedIdKey(), id ?: -1)
    }


    override suspend fun setMuted(muted: Boolean) {
        dataSource.put(SettingsKeys.mutedKey(), muted)
    }

    override suspend fun clear() {
        dataSource.clear()
    }

    /**
     * Adapts the Int flow without other operators by giving each collect call its own
     * NullableIntCollector.
     */
    private class NullableIntFlow(val flow: Flow<Int>) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            flow.collect(NullableIntCollector(collector))
        }
    }

    /**
     * Wraps the downstream collector and forwards one value for each upstream Int, e.g. 5 stays 5
     * and -1 becomes null.
     */
    private class NullableIntCollector(val collector: FlowCollector<Int?>) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val newValue = if (value == -1) null else value
            collector.emit(newValue)
        }
    }


    private class SeenTokenFlow(
        private val flow: Flow<Set<String>>,
        private val tokenSymbol: String
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {

            flow.collect(SeenTokenFilterCollector(collector, tokenSymbol))


        }
    }
    private class SeenTokenFilterCollector(
        val collector: FlowCollector<Boolean>,
        val tokenSymbol: String
    ) : FlowCollector<Set<String>> {
        override suspend fun emit(value: Set<String>) {
            // Emits true when the set contains the token, e.g. {a, b} with b gives true; each new
            // set from the store yields one new boolean.
            collector.emit(value.firstOrNull { it == tokenSymbol } != null)
        }
    }

    private class FavoriteTokenFlow(
        val flow: Flow<Set<String>>,
        val tokenSymbol: String
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(TokenFilterCollector(collector, tokenSymbol))
        }
    }

    private class TokenFilterCollector(
        val collector: FlowCollector<Boolean>,
        val tokenSymbol: String
    ) : FlowCollector<Set<String>> {
        override suspend fun emit(value: Set<String>) {
            // Same membership test as SeenTokenFilterCollector, applied to the favorite-token sets
            // that FavoriteTokenFlow passes in.
            collector.emit(value.firstOrNull { it == tokenSymbol } != null)
        }
    }

    companion object
}
