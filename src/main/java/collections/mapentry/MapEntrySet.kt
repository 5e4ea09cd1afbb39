/*
 * Base entry set that hands its membership test to subclasses through matchesEntry; contains
 * cannot be overridden further.
 */
package collections.mapentry

abstract class MapEntrySet<K, V> : AbstractMutableSet<Map.Entry<K, V>>() {

    final override fun contains(element: Map.Entry<K, V>): Boolean =
        matchesEntry(element)

    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean

    override fun remove(element: Map.Entry<K, V>): Boolean =
        super.remove(element)
}
