/*
 * Mutable data holder with three nullable text fields; equality and hashing compare all three.
 */
package app.content

data class QrCode(
  var title: String?,
  var memberId: String?,
  var description: String?,
)
