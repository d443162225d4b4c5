/*
 * Defers one of two follow-up actions as a Runnable: each constructor fixes the action code and
 * packs its arguments into shared untyped fields, which run() casts back. The category action
 * closes a dialog, then either looks up a category by handle in the default Realm or falls back to
 * the "all" listing, depending on the flag. The shipping action copies the chosen address and
 * email into the session and the application, marks the checkout source, and then either leaves
 * checkout or posts a shipping event. A failed result is forwarded to a dialog runnable on the UI
 * thread.
 */
package app.handlers

import android.app.AlertDialog
import android.content.Intent
import android.text.TextUtils
import app.events.ShippingEvent
import data.CustomerInfo
import app.callbacks.DialogRunnable
import app.shop.util.CategoryRepository
import app.util.SessionManager
import com.matkit.MatkitApplication
import com.matkit.base.activity.CommonCategoryActivity
import com.matkit.base.activity.CommonCheckoutActivity
import com.matkit.base.activity.MatkitBaseActivity
import com.matkit.base.fragment.CommonShippingFragment

/**
 * Runnable shared by two call sites; the constructor used selects the action:
 *
 *   0 → dismisses the dialog, then opens the category page for the given
 *       category (or "all") when applicable.
 *   1 → on success stores the shipping address and returns to checkout or
 *       posts a "shipping" event; otherwise hands the result to the UI thread.
 */
class DeferredActionRunnable : Runnable {
    /**
     * Only the constructors set this: 0 for the category path and 1 for the shipping path. run()
     * treats any non-zero value as shipping.
     */
    private val actionId: Int
    private val owner: Any
    private val flag: Boolean
    /**
     * payload and data hold different types for each action: a dialog and a category handle, or
     * customer info and a result array. Their casts in run() are only valid for the matching
     * actionId.
     */
    private val payload: Any
    private val data: Any

    constructor(activity: MatkitBaseActivity, dlg: AlertDialog, isFlag: Boolean, categoryHandle: String) {
        actionId = 0
        owner = activity
        flag = isFlag
        payload = dlg
        data = categoryHandle
    }

    constructor(fragment: CommonShippingFragment, isFlag: Boolean, customerInfo: CustomerInfo, args: Array<Any>) {
        actionId = 1
        owner = fragment
        flag = isFlag
        payload = customerInfo
        data = args
    }

    override fun run() {
        when (actionId) {
            0 -> {
                val self = owner as MatkitBaseActivity
                val dlg = payload as AlertDialog
                val result = flag
                val categoryHandle = data as String
                // The dialog is dismissed first on every category run, whether or not a page opens
                // afterwards.
                dlg.dismiss()
                if (result) {
                    val catId = CategoryRepository.findCategory(
                        io.realm.Realm.getDefaultInstance(), categoryHandle
                    ).getId()
                    val intent = Intent(self, CommonCategoryActivity::class.java)
                    intent.putExtra("categoryId", catId)
                    self.startActivity(intent)
                } else if ("all".equals(categoryHandle, ignoreCase = true)) {
                    val intent = Intent(self, CommonCategoryActivity::class.java)
                    intent.putExtra("categoryId", "all")
                    self.startActivity(intent)
                }
            }
            else -> {
                val fragment = owner as CommonShippingFragment
                val success = flag
                val customerInfo = payload as CustomerInfo
                @Suppress("UNCHECKED_CAST")
                val args = data as Array<Any>
                if (success) {
                    // save shipping address to session
                    val email = if (!TextUtils.isEmpty(customerInfo.getEmail()))
                        // A null or empty email is stored as an empty string.
                        customerInfo.getEmail() else ""
                    SessionManager.getInstance().setEmail(email)
                    SessionManager.getInstance().setShippingAddress(args[0] as storefront.RequestBuilder.AddressItem)
                    fragment.checkoutActivity.source = "MY_ACCOUNT"
                    // If no address is stored yet, finishOnSelect decides between leaving checkout
                    // and staying to post a shipping event. If an address is already stored, the
                    // new one replaces it and checkout is always left.
                    if (MatkitApplication.instance.shippingAddress == null) {
                        // This cast assumes the fragment's host is a CommonCheckoutActivity and
                        // throws ClassCastException otherwise.
                        if ((fragment.activity as CommonCheckoutActivity).finishOnSelect) {
                            MatkitApplication.instance.shippingAddress = args[0] as storefront.RequestBuilder.AddressItem
                            fragment.checkoutActivity.onBackPressed()
                        } else {
                            MatkitApplication.instance.shippingAddress = args[0] as storefront.RequestBuilder.AddressItem
                            app.bus.EventHub.getInstance().post(ShippingEvent("shipping"))
                        }
                    } else {
                        MatkitApplication.instance.shippingAddress = args[0] as storefront.RequestBuilder.AddressItem
                        fragment.checkoutActivity.onBackPressed()
                    }
                } else {
                    if (fragment.activity != null) {
                        fragment.activity?.runOnUiThread(
                            DialogRunnable(fragment, args, 1)
                        )
                    }
                }
            }
        }
    }
}
