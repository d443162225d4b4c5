/*
 * Receives a success flag and positional data and hands them to a fragment-specific task on the
 * main thread, choosing by branch. Branch 0 posts a DataUpdateTask for a notification fragment,
 * and any other value runs a ShippingResultTask for a shipping fragment.
 */
package app.callback

import android.os.Handler
import android.os.Looper
import app.shop.callbacks.ResultCallback
import com.matkit.base.fragment.BaseFragment
import com.matkit.base.fragment.CommonNotificationFragment
import com.matkit.base.fragment.CommonShippingFragment

class ResultForwarder : ResultCallback {

    val branch: Int
    val fragment: Any

    constructor(fragment: BaseFragment, branch: Int) {
        this.branch = branch
        this.fragment = fragment
    }

    override fun onResult(success: Boolean, data: Array<out Any?>) {
        when (this.branch) {
            0 -> {
                val notificationFragment = fragment as CommonNotificationFragment
                Handler(Looper.getMainLooper()).post(DataUpdateTask(success, notificationFragment, data))
            }
            else -> {
                val shippingFragment = fragment as CommonShippingFragment
                val activity = shippingFragment.activity
                // Without an activity the fragment is detached, and the result is dropped.
                if (activity != null) {
                    activity.runOnUiThread(ShippingResultTask(shippingFragment, success, data))
                }
            }
        }
    }

}
