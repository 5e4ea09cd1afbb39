package de.renrifen.mad.core.network

import androidx.lifecycle.LiveData
import com.google.gson.JsonSyntaxException
import de.renrifen.mad.core.livedata.just
import java.io.IOException
import retrofit2.Response

/**
 * Enthält den Body, Header und eventuell Fehlermeldungen für eine bestimmte REST-Anfrage
 */
class ApiResponse<T> private constructor(
    val code: Int,
    val header: Map<String, List<String>>,
    val body: T?,
    val error: String? = null
) {
    /**
     * @return Enthält Body, Header und Fehlermeldung
     */
    fun asLiveData(): LiveData<ApiResponse<T>> = just(this)

    /**
     * @return Das Objekt nachdem es den Datenkonvertierer "dataConverter" durchlaufen wurde
     */
    fun <R> convert(dataConverter: ((T?) -> R?)? = null): ApiResponse<R?> {
        // Without a converter the body becomes null, while code, headers and error are carried
        // over unchanged.
        return ApiResponse(code, header, dataConverter?.invoke(body), error)
    }

    /**
     * @return True, wenn der HTTP-Status Code im Erfolgsbereich ist, sonst false
     */
    val isSuccessful: Boolean
        get() = code in 200..299

    /**
     * Factory für die Erstellung von ApiResponses
     */
    companion object Factory {

        /**
         * Default error text for fromError, paired with the default code 500.
         */
        const val NETWORK_ERROR = "networkError"

        /**
         * Erstellt ein ApiResponse-Objekt von einem HTTP Fehler-Objekt
         * @param error Mögliche Fehlerquelle
         * @return ApiResponse mit der erhaltenen Fehlermeldung
         */
        fun <T> fromError(error: Throwable) = fromError<T>(error.message, 500)

        /**
         * Erstellt ein ApiResponse-Objekt von einem selbst erzeugten Fehler-Objekt
         * @param error Mögliche Fehlerquelle
         * @param code Der HTTP-Statuscode
         * @return ApiResponse mit der erhaltenen Fehlermeldung
         */
        fun <T> fromError(error: String? = NETWORK_ERROR, code: Int = 500) = ApiResponse<T>(code, mapOf(), null, error)

        /**
         * Erstellt ein ApiResponse-Objekt aus einem Retrofit-Response-Objekt
         * @param response Enthält den Body sowie den Fehlerbody
         * @return ApiResponse mit der erhaltenen Fehlermeldung
         */
        fun <T> fromResponse(response: Response<T>): ApiResponse<T> {
            val headers = response.headers().toMultimap()
            var body: T? = null
            var error: String? = null
            if (response.isSuccessful) {
                body = response.body()
            } else {
                // The error body is read here and can only be read once. If reading fails or there
                // is no error body, the HTTP reason phrase from response.message() is used
                // instead.
                val message = try {
                    response.errorBody()?.string()
                } catch (ignored: JsonSyntaxException) {
                    ignored.message
                    null
                } catch (ignored: IOException) {
                    ignored.message
                    null
                }
                error =
                        message ?: response.message()
            }
            // Body is only filled for 2xx codes, and error only for the other codes.
            return ApiResponse(response.code(), headers, body, error)
        }

        /**
         * Erzeugt ein ApiResponse-Objekt aus einem Wert-Objekt mit Statuscode 200, aber ohne HTTP-Header
         * @param value Das Rückgabeobjekt für den Request
         */
        fun <T> fromValue(value: T? = null): ApiResponse<T> {
            // Fixed status 200 with empty headers, so isSuccessful is true even for a null value.
            return ApiResponse(200, mapOf(), value, null)
        }
    }
}
