/*
 * Reads consumer ids from a JWT: the token is split on dots, the second part Base64URL-decoded as
 * UTF-8 and parsed as JSON. Both methods return an empty string for empty input, fewer than three
 * parts, a parse failure or a missing claim, and log the token only masked.
 */
package app.util4

import android.text.TextUtils
import android.util.Base64
import data.error.ErrorCode
import data.log.AppLogger
import data.log.LogCategory
import org.json.JSONObject
import java.nio.charset.StandardCharsets

object TokenUtils {

    private val TAG = "TokenUtils"

    fun getConsumerUserId(jwt: String?): String {
        if (TextUtils.isEmpty(jwt)) {
            return ""
        }

        AppLogger.i(TAG, LogCategory.LOGIN, "getConsumerUserId: Getting original consumerId from jwt: "
                + AppLogger.maskToken(jwt))

        val parts = jwt!!.split(".").toTypedArray()
        // "a.b" has two parts and returns ""; "a.b.c" goes on to decode b.
        if (parts.size < 3) {
            return ""
        }

        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // turns into "".
            val decodedBytes = Base64.decode(parts[1], Base64.URL_SAFE)
            val decodedSection = String(decodedBytes, StandardCharsets.UTF_8)

            val jsonObject = JSONObject(decodedSection)
            // optString yields "" when sub is absent, so a missing claim and a failure look the
            // same to callers.
            return jsonObject.optString("sub")
        } catch (e: Exception) {
            AppLogger.e(TAG, ErrorCode.ERR_00000141, "getConsumerUserId: Exception while getting Consumer User ID.", e)
        }
        return ""
    }

    fun getOriginalConsumerId(jwt: String?): String {
        if (TextUtils.isEmpty(jwt)) {
            return ""
        }

        AppLogger.i(TAG, LogCategory.LOGIN, "Getting original consumerId from jwt: " + AppLogger.maskToken(jwt))

        val parts = jwt!!.split(".").toTypedArray()
        if (parts.size < 3) {
            return ""
        }

        try {
            val decodedBytes = Base64.decode(parts[1], Base64.URL_SAFE)
            val decodedSection = String(decodedBytes, StandardCharsets.UTF_8)

            val jsonObject = JSONObject(decodedSection)
            // Only the sub nested in the lp.ext object is read; without that object the method
            // falls through to "".
            val lpExt = jsonObject.optJSONObject("lp.ext")
            if (lpExt != null) {
                return lpExt.optString("sub")
            }
        } catch (e: Exception) {
            AppLogger.e(TAG, ErrorCode.ERR_000000BA, "Exception while getting original consumer ID from JWT.", e)
        }
        return ""
    }
}
