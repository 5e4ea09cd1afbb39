/*
 * Extension helpers that wrap a DataResource in a LiveData through just, transform its payload,
 * and branch on whether it holds data.
 */
@file:JvmName("DataResourceKt")

package de.renrifen.mad.core.resources

import de.renrifen.mad.core.livedata.just

fun <T> DataResource<T>.asLiveData() = just(this)

/**
 * Status and error are kept. Without a mapper the new data is null, and a given mapper is also
 * called when data is null.
 */
fun <T, R> DataResource<T>.map(map: ((T?) -> R)? = null): DataResource<R> {
    val value = map?.let { it(this.data) }
    return DataResource(status, value, error)
}

/**
 * Only the data decides the branch, so an ERROR or LOADING resource that carries data still goes
 * to run.
 */
fun <R, T> DataResource<T>.withData(
    run: (data: T) -> R,
    noData: (state: DataResource.Status, error: DataResource.ResourceError?) -> R
): R = if (this.data != null) run(this.data) else noData(this.status, this.error)
