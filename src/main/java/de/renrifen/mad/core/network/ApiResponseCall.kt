package de.renrifen.mad.core.network

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Ein Wrapper um Retrofits Call<T>() um ApiResponses<T> auszuliefern
 */
class ApiResponseCall<T>(private val delegate: Call<T>) : Call<ApiResponse<T>> {

    /**
     * Erzeugt eine Kopie von diesem
     */
    override fun clone(): Call<ApiResponse<T>> {
        // Clones the delegate so the copy can be enqueued or executed again.
        return ApiResponseCall(delegate.clone())
    }

    /**
     * Bricht den Request ab
     */
    override fun cancel() {
        delegate.cancel()
    }

    /**
     * Schickt einen Request an den Webservice
     * @param callback Enthält zwei funktionale Callbacks:
     * 1. Der Request wurde mit einem Statuscode erfolgreich ankommen
     * 2. Der Request konnte in keinem Fall ankommen.
     */
    override fun enqueue(callback: Callback<ApiResponse<T>>) {
        delegate.enqueue(object : Callback<T> {
            // Transport failures are also delivered through onResponse as an error ApiResponse
            // with code 500, so callback.onFailure is never called.
            override fun onFailure(call: Call<T>, error: Throwable) {
                callback.onResponse(
                    this@ApiResponseCall,
                    Response.success(ApiResponse.fromError(error))
                )
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    callback.onResponse(
                        this@ApiResponseCall,
                        Response.success(response.code(), ApiResponse.fromResponse(response))
                    )
                } else {
                    // Fehlerantworten des Servers werden als erfolgreiche Response mit Fehler-ApiResponse gemeldet
                    callback.onResponse(this@ApiResponseCall, errorResponse(response))
                }
            }
        })
    }

    /**
     * Schickt einen Request an den Webservice und blockiert, bis eine Antwort bzw. ein Timeout
     * kommt.
     * @return Die erhaltene Rückmeldung/Fehler als einen Response
     */
    override fun execute(): Response<ApiResponse<T>> {
        // Wraps any result as status 200 without headers. A non-2xx reply becomes an error
        // ApiResponse as in enqueue, and exceptions from delegate.execute propagate.
        val response = delegate.execute()
        if (!response.isSuccessful) {
            return errorResponse(response)
        }
        return Response.success(ApiResponse.fromValue(response.body()))
    }

    /**
     * Wraps a non-2xx reply as a successful Response holding an error ApiResponse.
     */
    private fun errorResponse(response: Response<T>): Response<ApiResponse<T>> {
        val cause = HttpException(response)
        // The error body is consumed here and replaces the exception message. The
        // ApiResponse gets that text as error with code 500, not the server's status.
        response.errorBody()?.string()?.let { cause.setNewMessage(it) }
        return Response.success(ApiResponse.fromError(cause))
    }

    /**
     * @return True, wenn der Request abgebrochen wurde. Sonst false
     */
    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    /**
     * @return True, wenn der Request ausgeführt wurde. Sonst false
     */
    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    /**
     * @return  Der originale Request
     */
    override fun request(): Request {
        return delegate.request()
    }

    /**
     * @return Der Timeout des originalen Requests
     */
    override fun timeout(): Timeout {
        return delegate.timeout()
    }

}
