package app.push

/** HTTP method of a queued push-backend request. */
enum class RequestMethod {
    GET, POST
}
