package app.handlers

import android.content.Intent
import android.view.View
import app.handlers.AppUtils
import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.matkit.base.activity.CommonPickUpActivity
import com.matkit.base.activity.IntegrationSearchFilterActivity
import com.matkit.base.activity.chat.ChatListScreen
import com.matkit.base.adapter.CommonGroupMenuAdapter
import com.matkit.base.fragment.CommonReviewFragment

/**
 * Single View.OnClickListener shared by several screens; [actionId] selects
 * which action runs on [target]:
 *
 *   0 — select the pick-up location in the checkout page via JavaScript
 *   1 — back (IntegrationSearchFilterActivity)
 *   2 — back (ChatListScreen)
 *   3 — open the language/currency chooser (CommonGroupMenuAdapter)
 *   else — back through the hosting activity (CommonReviewFragment)
 */
class MenuClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // Inject JS to click the matching pick-up radio button; '%' and '.' are escaped for the CSS selector.
                val self = target as CommonPickUpActivity
                val oldValue = AppUtils.getPickUpHandle()
                // This makes the dot and percent literal for the selector. Example: handle "a.b%c"
                // becomes "a\.b\%c".
                val newValueString = oldValue.replace("%", "\\%").replace(".", "\\.")
                // The script runs asynchronously. PickUpResultCallback receives its result after
                // this click handler has returned.
                self.webView.evaluateJavascript(
                    "(function() { document.querySelector('input[name=\"checkout[pick_up_in_store][handle]\"][value=\"${newValueString}\"]').click()})()",
                    PickUpResultCallback(self),
                )
            }
            1 -> {
                val self = target as IntegrationSearchFilterActivity
                self.onBackPressed()
            }
            2 -> {
                val self = target as ChatListScreen
                self.onBackPressed()
            }
            3 -> {
                // open the language/currency chooser for a result
                val self = target as CommonGroupMenuAdapter
                val intent = Intent(self.activity, CommonChooseLanguageAndCurrencyActivity::class.java)
                // Request code 900 identifies this launch when the chooser's result reaches the
                // activity's onActivityResult.
                self.activity.startActivityForResult(intent, 900)
            }
            else -> {
                val self = target as CommonReviewFragment
                // A detached fragment has no activity. In that case the click is ignored.
                if (self.activity != null) {
                    self.activity?.onBackPressed()
                }
            }
        }
    }
}
