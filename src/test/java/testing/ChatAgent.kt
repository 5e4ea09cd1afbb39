package testing

import org.json.JSONObject
import org.junit.Assert.assertEquals
import stubs.server.Backend
import java.net.HttpURLConnection
import java.net.URL

/** The agent's side of the brand's latest conversation on the backend stand-in (its test-only calls). */
object ChatAgent {
    /** One agent action ("reply", "file", "form", "rich", "scheduler", "cobrowse", "close") with its JSON body. */
    fun act(brand: String, action: String, body: String = "{}"): JSONObject =
        (URL(Backend.url + "/__test/chat/$brand/latest/$action").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
            assertEquals(200, responseCode)
            JSONObject(inputStream.bufferedReader().readText())
        }

    /** The brand's latest conversation as the server holds it: its dialogs, events, forms, CSAT and state. */
    fun conversation(brand: String) = JSONObject(URL(Backend.url + "/__test/chat/$brand/latest").readText())
}
