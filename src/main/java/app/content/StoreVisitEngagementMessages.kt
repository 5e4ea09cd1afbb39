/*
 * Read-only holder for three optional EngagementMessage values, named finish, success and failure,
 * compared by value.
 */
package app.content

data class StoreVisitEngagementMessages(
  val finish: EngagementMessage?,
  val success: EngagementMessage?,
  val failure: EngagementMessage?,
)
