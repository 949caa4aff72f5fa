package app

import app.data.ApiClient

/**
 * App-wide constants. The protocol pages are served by the app's own server (ApiClient.httpHost).
 */
object AppConstants {
    @JvmField
    val protocol = this

    @JvmField
    val companion = this

    @JvmField
    val config = this

    val PROTOCOL_SERVICE: String
        get() = ApiClient.httpHost + "protocol/service.html"

    val PROTOCOL_PRIVATE: String
        get() = ApiClient.httpHost + "protocol/private.html"
}
