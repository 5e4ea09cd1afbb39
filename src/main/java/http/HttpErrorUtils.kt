/*
 * Turns OkHttp responses into exceptions and recognises one specific 401 error payload.
 */
package http

import com.evdedex.infra.network.http.HttpException
import okhttp3.Response
import org.json.JSONObject

fun Response?.toHttpException(): Exception? {
    if (this == null) return Exception("On Response Error : no Response")
    // Codes 200 to 399 count as success and yield null; any other code produces an HttpException
    // carrying the body text.
    return if (code in 200 until 400)
        null
    else HttpException(code, body?.string())
}

fun Throwable.isInvalidTokenError(): Boolean {
    return this is com.evdedex.infra.network.http.HttpException && this.b() == 401 && this.a().let {
        if (it == null) return false
        try {
            JSONObject(it).optString("code") == "0005"
        } catch (t: Throwable) {
            false
        }
    }
}
