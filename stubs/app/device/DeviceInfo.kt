// Stand-in for the push backend's SDK.
package app.device

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import app.registry.SdkRegistry
import java.util.UUID

/** Device and app metadata sent with push-backend requests. */
object DeviceInfo {

    private const val PREFERENCES = "push_client"

    /** Version of this push client. */
    const val sdkVersion: String = "1.0.0"
    const val klaviyoSdk: String = "android"

    private val context: Context
        get() = SdkRegistry.getState().context

    private val packageInfo: PackageInfo
        get() = context.packageManager.getPackageInfo(context.packageName, 0)

    /** A random id made on first use and kept in the app's preferences. */
    val deviceId: String
        get() {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            return preferences.getString("device_id", null)
                ?: UUID.randomUUID().toString().also {
                    preferences.edit().putString("device_id", it).apply()
                }
        }

    val manufacturer: String
        get() = Build.MANUFACTURER

    val deviceModel: String
        get() = Build.MODEL

    val osVersion: String
        get() = Build.VERSION.RELEASE

    /** True unless the user restricted the app's background work. */
    val background: Boolean
        get() = !(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isBackgroundRestricted

    fun osName(): String = "Android"

    fun appName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun appId(): String = context.packageName

    fun appVersion(): String = packageInfo.versionName ?: ""

    fun appBuild(): String = packageInfo.longVersionCode.toString()
}
