// Stand-in for the evdedex messaging SDK's task outcomes (no registry serves the SDK).
package app.core

/** Where a task is. */
enum class FetchStatus { CREATED, STARTED, SUCCESS, FAILURE }

/** Why a task failed. */
enum class ErrorType { UNKNOWN, INVALID_SDK_VERSION, INVALID_CERTIFICATE }

/** Which task failed. */
enum class TaskErrorSource { ACCDN_CONNECTORS }
