package app.util2

/**
 * Filter out all entries with null keys.
 */
fun <K, V> Map<K?, V>.filterNotNullKeys(): Map<K, V> = mapNotNull { entry -> entry.key?.let { key -> key to entry.value } }.toMap()
