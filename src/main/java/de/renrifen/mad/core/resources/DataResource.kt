/*
 * Wraps an optional payload with a loading, success or error status and an optional error. The
 * constructor and copy are internal, so code outside the module creates instances through Factory,
 * which gives SUCCESS and LOADING a null error.
 */
package de.renrifen.mad.core.resources

@ConsistentCopyVisibility
data class DataResource<out T> internal constructor(
    val status: Status,
    val data: T?,
    val error: ResourceError?
) {

    enum class Status {
        SUCCESS, ERROR, LOADING
    }

    data class ResourceError(
        val reason: String,
        val message: String? = null
    )

    companion object Factory {

        fun <T> success(data: T? = null): DataResource<T> =
            DataResource(Status.SUCCESS, data, null)

        /**
         * The plain message becomes a ResourceError whose reason is always GenericError.
         */
        fun <T> error(error: String, data: T? = null): DataResource<T> =
            DataResource(Status.ERROR, data, ResourceError("GenericError", error))

        fun <T> error(error: ResourceError? = null, data: T? = null): DataResource<T> =
            DataResource(Status.ERROR, data, error)

        fun <T> loading(data: T? = null): DataResource<T> =
            DataResource(Status.LOADING, data, null)
    }
}
