/*
 * A Bugsnag OnErrorCallback that lowers an error event to a warning and attaches the channel,
 * endpoint, request, JSON-serialised response and optional request ID under one "Request Detail"
 * metadata tab.
 */
package app.shop.callbacks

import android.text.TextUtils
import com.bugsnag.android.Event
import com.bugsnag.android.OnErrorCallback
import com.bugsnag.android.Severity
import com.google.gson.Gson

class RequestDetailsErrorCallback(
    val endpoint: String,
    section: String?,
    val channel: String?,
    val request: Any,
    val gson: Gson,
    val response: Any?,
    val requestId: String?
) : OnErrorCallback {
    override fun onError(event: Event): Boolean {
        event.setSeverity(Severity.WARNING)
        event.a.s = endpoint + " " + event.a.t
        event.addMetadata("Request Detail", "Channel", channel)
        event.addMetadata("Request Detail", "Endpoint", endpoint)
        // A String request is added as it is, and any other request through toString.
        if (request is String) {
            event.addMetadata("Request Detail", "Request", request)
        } else {
            event.addMetadata("Request Detail", "Request", request.toString())
        }
        event.addMetadata("Request Detail", "Response", gson.toJson(response))
        // The request ID is added only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(requestId)) {
            event.addMetadata("Request Detail", "RequestID", requestId)
        }
        // Returning true lets the event still be sent.
        return true
    }
}
