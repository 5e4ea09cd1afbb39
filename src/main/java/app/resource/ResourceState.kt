package app.resource

/**
 * Value holder with a status, optional data and an optional error. The factories below set error
 * only for ERROR.
 */
data class ResourceState(val status: Status2, val data: Any?, val error: ResourceError?) {
    enum class Status2 { SUCCESS, ERROR, LOADING }
    companion object Factory {
        fun success(data: Any? = null): ResourceState =
            ResourceState(Status2.SUCCESS, data, error = null)

        fun loading(data: Any? = null): ResourceState =
            ResourceState(Status2.LOADING, data, error = null)

        fun errorFrom(error: ResourceError? = null, data: Any? = null): ResourceState =
            ResourceState(Status2.ERROR, data, error)

        /**
         * A plain message gets the fixed reason "GenericError".
         */
        fun error(error: String, data: Any? = null): ResourceState =
            ResourceState(Status2.ERROR, data, ResourceError(message = error, reason = "GenericError"))
    }

    /**
     * Log output is labelled "DataResource", not ResourceState.
     */
    override fun toString(): String = "DataResource(status=$status, data=$data, error=$error)"


    data class ResourceError(val reason: String, val message: String? = null)
}
