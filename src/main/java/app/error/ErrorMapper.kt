package app.error

import app.resource.ResourceState

/**
 * Picks the error to report when several loads fail together: the first one given that is set.
 */
class ErrorMapper {
    fun merge(vararg errors: ResourceState.ResourceError?): ResourceState.ResourceError? =
        errors.firstOrNull { it != null }

    /**
     * The message of that error (its reason when it has none), for a screen state's errorMessage.
     */
    fun map(vararg errors: ResourceState.ResourceError?): String? =
        merge(*errors)?.let { it.message ?: it.reason }

    operator fun invoke(vararg errors: ResourceState.ResourceError?): String? = map(*errors)
}
