/*
 * Holds one Result and hands it to success and failure callbacks: a callback set before complete
 * is stored and fired once there, one set afterwards runs at once.
 */
package app.async

class ResultObserver {

	private var result: Result<Any?>? = null

	private var failureCallback: ((Throwable) -> Unit)? = null
	private var successCallback: ((Any?) -> Unit)? = null

	fun onFailure(block: (Throwable) -> Unit): ResultObserver {
		result?.also { res ->
			res.exceptionOrNull()?.let { block.invoke(it) }
		} ?: run { failureCallback = block }
		return this
	}

	/**
	 * A second registration before completion replaces the first.
	 */
	fun onSuccess(block: (Any?) -> Unit): ResultObserver {
		synchronized(this) {
			result?.let { res ->
				if (res.isSuccess) {
					block.invoke(res.getOrNull())
				}
			} ?: run { successCallback = block }
		}
		return this
	}

	fun complete(result: Result<Any?>) = synchronized(this) {
		this.result = result
		result.let { res ->
			failureCallback?.let { callback ->
				failureCallback = null
				res.exceptionOrNull()?.let { callback.invoke(it) }
			}
			successCallback?.let { callback ->
				successCallback = null
				// The success callback gets the value, which may be null; a failure skips it.
				if (res.isSuccess) {
					callback.invoke(res.getOrNull())
				}
			}
		}
	}
}
