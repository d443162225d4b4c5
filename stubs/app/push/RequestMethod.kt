// Stand-in for the push backend's SDK.
package app.push

/** HTTP method of a queued push-backend request. */
enum class RequestMethod {
    GET, POST
}
