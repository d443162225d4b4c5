/*
 * Builds the POST request that registers an FCM push token for a profile. The token constructor
 * stores a data/attributes JSON body holding the profile fields, token, platform and vendor.
 * buildPayload then adds notification permission, background status and device metadata into that
 * same body, so those values reflect the device at the moment the payload is built. Only a 202
 * response counts as success, and two requests are equal when their JSON text matches.
 */
package app.push

import android.content.pm.ApplicationInfo
import androidx.core.app.NotificationManagerCompat
import app.device.DeviceInfo
import app.profile.Profile
import app.registry.SdkRegistry
import org.json.JSONObject

class PushTokenRequest(queuedTime: Long?, uuid: String?) :
    BaseRequest("client/push-tokens", RequestMethod.POST, queuedTime, uuid) {

    override val title: String = "Push Token"

    /**
     * The company id comes from the SDK state's apiKey, read once when the request is constructed.
     */
    override var params: Map<String, String> =
        mapOf("company_id" to SdkRegistry.getState().apiKey)

    constructor() : this(null, null)

    /**
     * The profile's fields are spread into a nested "profile" map inside attributes, next to the
     * token and the fixed vendor "FCM".
     */
    constructor(token: String, profile: Profile) : this(null, null) {
        this.json =
            BaseRequest.jsonObjectOf(
                "data" to
                    mapOf(
                        "type" to "push-token",
                        "attributes" to
                            BaseRequest.compactMapOf(
                                "profile" to mapOf(*ProfileRequest.profilePairs(profile)),
                                "token" to token,
                                "platform" to DeviceInfo.osName(),
                                "vendor" to "FCM",
                                keepEmpty = false
                            )
                    )
            )
    }

    /**
     * Only status 202 is accepted, so a 200 or 201 reply does not count as success.
     */
    override val successCodes: IntRange
        get() = IntRange(202, 202)

    /**
     * Mutates the stored json in place and then serialises it. A second call overwrites the same
     * keys with current values, because put replaces them. If "data" or "attributes" is missing,
     * nothing is added and the JSON is returned as it stands. A null json gives a null payload.
     */
    override fun buildPayload(): String? =
        json
            ?.apply {
                optJSONObject("data")?.apply {
                    optJSONObject("attributes")?.apply {
                        // AUTHORIZED when NotificationManagerCompat reports that notifications are
                        // enabled for the app, otherwise UNAUTHORIZED.
                        put(
                            "enablement_status",
                            if (NotificationManagerCompat.from(SdkRegistry.getState().context)
                                    .areNotificationsEnabled()
                            ) {
                                "AUTHORIZED"
                            } else {
                                "UNAUTHORIZED"
                            }
                        )
                        put(
                            "background",
                            if (DeviceInfo.background) {
                                "AVAILABLE"
                            } else {
                                "DENIED"
                            }
                        )
                        // "environment" is "debug" whenever the app's FLAG_DEBUGGABLE bit is set
                        // in applicationInfo.flags, and "release" otherwise.
                        put(
                            "device_metadata",
                            JSONObject(
                                mapOf(
                                    "device_id" to DeviceInfo.deviceId,
                                    "manufacturer" to DeviceInfo.manufacturer,
                                    "device_model" to DeviceInfo.deviceModel,
                                    "os_name" to DeviceInfo.osName(),
                                    "os_version" to DeviceInfo.osVersion,
                                    "klaviyo_sdk" to DeviceInfo.klaviyoSdk,
                                    "sdk_version" to DeviceInfo.sdkVersion,
                                    "app_name" to DeviceInfo.appName(),
                                    "app_id" to DeviceInfo.appId(),
                                    "app_version" to DeviceInfo.appVersion(),
                                    "app_build" to DeviceInfo.appBuild(),
                                    "environment" to
                                        if ((SdkRegistry.getState().context.applicationInfo.flags and
                                                ApplicationInfo.FLAG_DEBUGGABLE) != 0
                                        ) {
                                            "debug"
                                        } else {
                                            "release"
                                        }
                                )
                            )
                        )
                    }
                }
            }
            ?.toString()

    /**
     * Compares the serialised JSON text, so the result depends on whether buildPayload has already
     * added its fields to either request.
     */
    override fun equals(other: Any?): Boolean =
        if (other is PushTokenRequest) json.toString() == other.json.toString()
        else super.equals(other)

    /**
     * Hashes the same JSON text that equals compares, which keeps the two consistent for
     * PushTokenRequest instances.
     */
    override fun hashCode(): Int = json.toString().hashCode()
}
