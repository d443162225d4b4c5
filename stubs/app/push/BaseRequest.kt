// Stand-in for the push backend's SDK.
package app.push

import app.handlers.ServiceRegistrar
import app.registry.SdkRegistry
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * A request to the push backend: method and path, params as the query string and buildPayload()
 * as the JSON body. queuedTime and uuid are kept as given (the queue is in memory only).
 */
open class BaseRequest(
    val path: String,
    val method: RequestMethod,
    val queuedTime: Long?,
    val uuid: String?
) {
    /** Name of the request in logs. */
    open val title: String = path

    open var params: Map<String, String> = emptyMap()

    var json: JSONObject? = null

    /** Status codes that count as success. */
    open val successCodes: IntRange
        get() = IntRange(200, 299)

    open fun buildPayload(): String? = json?.toString()

    /** Sends the request to SdkRegistry's base URL; true when the status is a success code. */
    fun send(): Boolean {
        val query = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        val url = SdkRegistry.getState().baseUrl + "/" + path + if (query.isEmpty()) "" else "?$query"
        val request = ServiceRegistrar.buildRequest(url, "application/json", "Accept", "application/json")
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method.name
            for ((name, value) in request.pairs) connection.setRequestProperty(name, value)
            buildPayload()?.let { body ->
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", request.type)
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            return connection.responseCode in successCodes
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** A JSONObject from the pairs; nested maps and lists become objects and arrays. */
        fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JSONObject = JSONObject(mapOf(*pairs))

        /** The pairs without null values and, unless keepEmpty, without empty strings, maps and lists. */
        fun compactMapOf(vararg pairs: Pair<String, Any?>, keepEmpty: Boolean = false): Map<String, Any?> =
            pairs.filter { (_, value) ->
                when (value) {
                    null -> false
                    is String -> keepEmpty || value.isNotEmpty()
                    is Map<*, *> -> keepEmpty || value.isNotEmpty()
                    is Collection<*> -> keepEmpty || value.isNotEmpty()
                    else -> true
                }
            }.toMap()
    }
}
