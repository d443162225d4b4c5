/*
 * Adapts one object to two callback interfaces, casting the held target to the screen each invoked
 * method expects, so an instance must be built with the matching screen. The shipping path stores
 * the chosen address in the session, then either requests shipping rates for a logged-in user or
 * updates the checkout manager, refreshes the fragment on the UI thread and posts an analytics
 * event. A failed result is handed to the checkout activity's UI thread. The Branch path turns
 * link data into a launch URL for the scan screen, mirrors it into the application's deep link
 * field and finishes the current activity.
 */
package app.handlers

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.analytics.Analytics
import app.bus.EventHub
import app.playback.CodecStartTask
import app.shipping.ShippingRateCallback
import app.shop.callbacks.BooleanResultCallback
import app.shop.callbacks.CheckoutApi
import com.matkit.MatkitApplication
import com.matkit.base.activity.BranchActivity
import com.matkit.base.activity.ScanActivity
import com.matkit.base.fragment.CommonShippingFragment
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONException
import org.json.JSONObject

/**
 * Callback shared by two call sites:
 *  - [onResult] handles the shipping address result of a [CommonShippingFragment];
 *  - [b] handles the Branch SDK init result of a [BranchActivity], opening
 *    [ScanActivity] with the deep link path found in the link data.
 */
class BranchCallbackHandler(private val target: Any) : Branch.BranchReferralInitListener, BooleanResultCallback {
    override fun onResult(dispatchCode: Boolean, results: Array<Any>) {
        // The cast throws ClassCastException if this instance was built with a BranchActivity,
        // because only the target's type tells the two paths apart.
        val self = target as CommonShippingFragment
        if (dispatchCode) {
            // results[0] is taken to be the address item, and it is saved to the session before
            // branching, so both the logged-in and guest paths store it.
            app.util.SessionManager.getInstance().setShippingAddress(results[0] as storefront.RequestBuilder.AddressItem)
            if (self.isLoggedIn()) {
                // The default query is built before the fetch that uses it, and
                // ShippingRateCallback receives the fragment so it can act on the rates.
                CheckoutApi.buildDefaultQuery()
                CheckoutApi.fetchWithTimeout(self.getFragmentContext(), ShippingRateCallback(self))
            } else {
                MatkitApplication.instance.checkoutManager.updateShippingAddress(results[0] as storefront.RequestBuilder.AddressItem)
                if (self.activity != null) {
                    self.activity?.runOnUiThread(FragmentRefreshRunnable(self, 1))
                }
                Analytics.postEvent("shipping", EventHub.getInstance())
            }
        } else {
            val t: Activity? = self.checkoutActivity
            if (t != null) {
                // The whole results array is passed on; nothing runs when the fragment has no
                // checkout activity.
                t.runOnUiThread(CodecStartTask(self, results, 2))
            }
        }
    }

    override fun onInitFinished(payload: JSONObject?, error: BranchError?) {
        val self = target as BranchActivity
        if (error == null) {
            try {
                val mainIntent = Intent(self, ScanActivity::class.java)
                // the first deep link key present wins
                if (payload!!.has("\$android_deeplink_path")) {
                    mainIntent.putExtra(
                        "launchUrl",
                        payload.get("\$android_deeplink_path").toString()
                    )
                    MatkitApplication.instance.deepLinkUrl =
                        payload.get("\$android_deeplink_path").toString()
                } else if (payload.has("\$deeplink_path")) {
                    mainIntent.putExtra(
                        "launchUrl",
                        payload.get("\$deeplink_path").toString()
                    )
                    MatkitApplication.instance.deepLinkUrl =
                        payload.get("\$deeplink_path").toString()
                } else if (payload.has("\$canonical_url")) {
                    mainIntent.putExtra(
                        "launchUrl",
                        payload.get("\$canonical_url").toString()
                    )
                    MatkitApplication.instance.deepLinkUrl =
                        payload.get("\$canonical_url").toString()
                }
                // The scan screen starts even when no key matched; it then gets no launchUrl extra
                // and deepLinkUrl keeps its previous value.
                self.startActivity(mainIntent)
                self.finish()
            } catch (e: JSONException) {
                Log.i("BRANCH SDK catch", "" + e.localizedMessage)
                self.finish()
                throw RuntimeException(e)
            }
            Log.i("BRANCH SDK", payload.toString())
        } else {
            // An init error is only logged; the activity is neither finished nor redirected.
            Log.i("BRANCH SDK", error.message)
        }
    }
}
