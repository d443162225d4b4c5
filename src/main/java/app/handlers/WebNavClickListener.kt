package app.handlers

import android.view.View
import com.matkit.base.activity.CommonCategoryActivity
import com.matkit.base.activity.CommonPreviewWebViewActivity
import com.matkit.base.activity.CommonWebCheckoutActivity
import com.matkit.base.fragment.CommonUrlFragment

/**
 * Single View.OnClickListener shared by several screens; [actionId] selects
 * which action runs on [target]:
 *
 *   0 — onBackPressed (CommonCategoryActivity)
 *   1 — onBackPressed (CommonPreviewWebViewActivity)
 *   2 — WebView forward if possible (CommonWebCheckoutActivity)
 *   else — WebView forward if possible (CommonUrlFragment)
 */
class WebNavClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // The target type must match actionId, otherwise the click throws
                // ClassCastException.
                val self = target as CommonCategoryActivity
                self.onBackPressed()
            }
            1 -> {
                val self = target as CommonPreviewWebViewActivity
                self.onBackPressed()
            }
            2 -> {
                // canGoForward + goForward
                val wv = (target as CommonWebCheckoutActivity).webView
                // It goes forward only when forward history exists. Otherwise the click does
                // nothing.
                if (wv.canGoForward()) wv.goForward()
            }
            else -> {
                // canGoForward + goForward
                val wv = (target as CommonUrlFragment).webView
                if (wv.canGoForward()) wv.goForward()
            }
        }
    }
}
