package app.handlers

import android.app.Activity
import android.view.View
import app.R
import util.AlertDialogBuilder
import com.matkit.MatkitApplication
import com.matkit.base.activity.BlogArticleDetailActivity
import com.matkit.base.activity.CommonMultiStoreListActivity
import com.matkit.base.activity.CommonShowcaseUrlActivity
import com.matkit.base.fragment.CommonProfileFragment
import java.util.Locale

/**
 * Single View.OnClickListener shared by several screens; [actionId] selects
 * which action runs and [target] is the screen (or dialog helper) it acts on:
 *
 *   0 → back button (BlogArticleDetailActivity)
 *   1 → save selected store + finish (CommonMultiStoreListActivity)
 *   2 → WebView back if possible (CommonShowcaseUrlActivity)
 *   3 → logout confirmation dialog (CommonProfileFragment)
 *   else → dismiss the dialog of an [AlertDialogBuilder]
 */
class ActionClickListener2(private val target: Any, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // The target must match actionId. A mismatched pair throws ClassCastException when
                // clicked, not when the listener is built.
                val self = target as BlogArticleDetailActivity
                self.onBackPressed()
            }
            1 -> {
                // save + finish
                val self = target as CommonMultiStoreListActivity
                // commit() writes synchronously and returns whether the write succeeded. RESULT_OK
                // is set and the screen finishes only after the store id is persisted. If the
                // write fails, the user stays on the list.
                if (MatkitApplication.instance.preferences.edit().putString("multiStoreSelectedStore", self.selectedStore.id).commit()) {
                    self.setResult(Activity.RESULT_OK)
                    self.finish()
                }
            }
            2 -> {
                // WebView back
                val self = target as CommonShowcaseUrlActivity
                // If the WebView has no back history, the click does nothing and the activity
                // stays open.
                if (self.webView.canGoBack()) self.webView.goBack()
            }
            3 -> {
                // logout confirmation dialog
                val self = target as CommonProfileFragment
                // The button labels are uppercased with the device locale. The positive label
                // reuses the logout title string.
                AlertDialogBuilder(self.getFragmentContext()).showConfirmDialog(
                    MatkitApplication.instance.resources.getString(R.string.alert_title_logout),
                    MatkitApplication.instance.resources.getString(R.string.logout_alert_message),
                    LogoutRunnable(self, 1),
                    MatkitApplication.instance.resources.getString(R.string.alert_title_logout).uppercase(Locale.getDefault()),
                    MatkitApplication.instance.resources.getString(R.string.button_title_cancel).uppercase(Locale.getDefault()),
                )
            }
            else -> {
                // dismiss the dialog
                val self = target as AlertDialogBuilder
                // This only closes the dialog. No other result is reported.
                self.alertBuilder.dialog.dismiss()
            }
        }
    }
}
