/*
 * An immutable result holder that pairs a status with optional data and error. The factory methods
 * fix the status and error for each case.
 */
package app.resource

data class ResourceState<out T>(val status: Status, val data: T?, val error: ResourceError?) {
    enum class Status { SUCCESS, ERROR, LOADING }
    companion object Factory {
        fun <T> success(data: T? = null): ResourceState<T> =
            ResourceState(Status.SUCCESS, data, error = null)

        fun <T> loading(data: T? = null): ResourceState<T> =
            ResourceState(Status.LOADING, data, error = null)

        /**
         * errorFrom and the first error overload build identical states.
         */
        fun <T> errorFrom(error: ResourceError? = null, data: T? = null): ResourceState<T> =
            ResourceState(Status.ERROR, data, error)

        fun <T> error(error: ResourceError? = null, data: T? = null): ResourceState<T> =
            ResourceState(Status.ERROR, data, error)

        /**
         * The message-only overload always sets the reason to "GenericError".
         */
        fun <T> error(message: String, data: T? = null): ResourceState<T> =
            ResourceState(Status.ERROR, data, ResourceError(message = message, reason = "GenericError"))
    }

    /**
     * The printed name reads DataResource, not ResourceState.
     */
    override fun toString(): String = "DataResource(status=$status, data=$data, error=$error)"


    data class ResourceError(val reason: String, val message: String? = null)
}
