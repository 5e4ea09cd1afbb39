/*
 * Lazily creates one preferences store per delegate instance for the Context it is read from, and
 * returns that cached store on every later read. getValue simply calls getStore, which uses
 * double-checked locking on lock, so the store is built at most once even when the first reads are
 * concurrent.
 */
package app.datastore

import Q1.g_2
import R1.b_2
import U1.e_2
import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that creates one DataStore for [name] on first access, using the
 * application context, and returns that cached instance afterwards.
 */
public class DataStoreDelegate(
    private val name: String,
    private val corruptionHandler: b_2<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
): ReadOnlyProperty<Context, g_2<Preferences>> {

    /**
     * Volatile, so a store published inside the lock is seen by threads that read it without the
     * lock.
     */
    @Volatile
    private var cachedStore: g_2<Preferences>? = null
    private val lock = Any()

    fun getStore(
        thisRef: Context,
        property: KProperty<*>
    ): g_2<Preferences> {
        return cachedStore ?: synchronized(lock) {
            if(cachedStore == null) {
                // Uses the application context, so the cached store keeps no reference to the
                // shorter-lived context it was first read from.
                val applicationContext = thisRef.applicationContext
                cachedStore = e_2.a.b(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope
                ) {
                    T1.b_2.a(applicationContext, name)
                }
            }
            cachedStore!!
        }
    }

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): g_2<Preferences> {
        return getStore(thisRef, property)
    }
}
