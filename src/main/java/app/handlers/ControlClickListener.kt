package app.handlers

import android.view.View
import com.matkit.base.activity.ChooseVariantActivity
import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.matkit.base.activity.MatkitBaseActivity
import com.matkit.base.activity.VideoFullscreenActivity

/**
 * Single View.OnClickListener shared by several activities; [actionId]
 * selects which action runs:
 *
 *   0 — increase the quantity (ChooseVariantActivity)
 *   1 — apply the language/currency selection
 *   else — rewind the video by 10 seconds (VideoFullscreenActivity)
 */
class ControlClickListener(
    activity: MatkitBaseActivity,
    private val actionId: Int
) : View.OnClickListener {

    /**
     * It is stored as Any, and each branch casts to its concrete activity. A mismatch with
     * actionId throws on click.
     */
    private val activityRef: Any = activity

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // The current field text is parsed as an int. Non-numeric text throws
                // NumberFormatException, and no upper bound is applied.
                val self = activityRef as ChooseVariantActivity
                self.quantityText.setText(
                    "${Integer.parseInt(self.quantityText.getText().toString()) + 1}"
                )
            }
            1 -> {
                val self = activityRef as CommonChooseLanguageAndCurrencyActivity
                self.applySelection()
            }
            else -> {
                // seek back 10 seconds
                val self = activityRef as VideoFullscreenActivity
                // The value subtracted is 10000, which is the 10-second step. The position is not
                // clamped at zero here.
                self.player().Y(
                    self.player().S() - 10000
                )
            }
        }
    }
}
