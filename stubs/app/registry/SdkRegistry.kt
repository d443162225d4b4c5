// Stand-in for the push backend's SDK.
package app.registry

import android.content.Context

/**
 * Holds the push client's configuration: the company API key, the application context and the
 * base URL of the push backend (read when a request is sent).
 */
object SdkRegistry {

    class State(val apiKey: String, val context: Context, private val url: () -> String) {
        val baseUrl: String
            get() = url().trimEnd('/')
    }

    @Volatile
    private var state: State? = null

    @JvmStatic
    fun initialize(apiKey: String, context: Context, baseUrl: () -> String) {
        state = State(apiKey, context.applicationContext ?: context, baseUrl)
    }

    /** The configuration; requests cannot be built before initialize(). */
    @JvmStatic
    fun getState(): State =
        state ?: throw IllegalStateException("Push client is not initialized")
}
