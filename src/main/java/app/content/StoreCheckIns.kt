/*
 * Mutable data holder of three nullable strings; as a data class, equality compares all three.
 */
package app.content

data class StoreCheckIns(
  var counter: String?,
  var availability: String?,
  var timeFrame: String?,
)
