/*
 * Runs one of four UI jobs chosen by an int. Mode 0 completes a successful preview sign-in: it
 * stores the shop id, preloads the shop image when a context exists and starts the preview store.
 * Mode 1 forwards a long click to a chat row. Mode 2 hides an order screen's progress and shows
 * the first message as a warning. Any other value schedules DialogRunnable after 500 ms.
 */
package app.handlers;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.ScanActivity;
import com.matkit.base.adapter.ChatListAdapter;
import com.matkit.base.fragment.CommonOrderFragment;
import com.matkit.theme5.activity.Theme5MainActivity;

import util.AlertDialogBuilder;
import shared.CompletionCallback;
import app.dialogs.DialogRunnable;
import app.image.ImageLoader;
import app.R;

import io.swagger.client.model.PreviewAuthResponseDto;

import java.util.Objects;

public final class MultiActionRunnable2 implements Runnable {
    public final int action;
    public final Object target, payload;

    public MultiActionRunnable2(Object obj, Object obj2, int action) {
        this.action = action;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ScanActivity.PreviewAuthCallback previewCallback = (ScanActivity.PreviewAuthCallback) target;
                PreviewAuthResponseDto response = (PreviewAuthResponseDto) payload;
                previewCallback.activity.progressView.setVisibility(8);
                MatkitApplication.instance.previewShopId = response.getShopId();
                // If any step in this block throws, for example when the response has no access
                // token, every later step is skipped without notice.
                try {
                    if (previewCallback.activity.getActivityContext() != null) {
                        ImageLoader.with(previewCallback.activity.getActivityContext()).load(response.getImageUrl()).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    }
                    boolean previewActive = ScanActivity.isActive;
                    // A different preview token means the previously chosen store no longer applies
                    if (!response.getAccessToken().equalsIgnoreCase(MatkitApplication.instance.preferences.getString("previewAccessToken", ""))) {
                        // commit() writes synchronously, so the removal is saved before
                        // startPreview runs.
                        MatkitApplication.instance.preferences.edit().remove("multiStoreSelectedStore").commit();
                    }
                    previewCallback.activity.previewType = response.getThemeType();
                    ScanActivity.startPreview(previewCallback.activity, response.getAccessToken(), response.getShopDomain(), response.getStorefrontToken(), response.getImageUrl(), response.getThemeType());
                    ScanActivity.initPreviewStore(previewCallback.activity, response.getShopDomain(), response.getStorefrontToken());
                } catch (Exception ignored) {}
                break;
            case 1:
                ((ChatListAdapter.ViewHolder) target).onLongClick((View) payload);
                break;
            case 2:
                CommonOrderFragment commonOrderFragment = (CommonOrderFragment) target;
                Object[] messages = (Object[]) payload;
                commonOrderFragment.progressView.setVisibility(8);
                // Only messages[0] is shown, converted with String.valueOf, so a null first entry
                // shows as the text null; the title and button text are upper-cased in the default
                // locale.
                new AlertDialogBuilder(commonOrderFragment.getFragmentContext()).showIconAlert(R.drawable.warning_icon, commonOrderFragment.getString(R.string.alert_title_warning).toUpperCase(), String.valueOf(messages[0]), commonOrderFragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
                break;
            default:
                CompletionCallback dialogCallback = (Theme5MainActivity.DialogCallback) target;
                AlertDialog alertDialog = (AlertDialog) payload;
                Objects.requireNonNull(dialogCallback);
                // The dialog callback and the dialog are handed to DialogRunnable in mode 4, which
                // runs on the calling thread's Looper after 500 ms.
                new Handler().postDelayed(new DialogRunnable(dialogCallback, alertDialog, 4), 500);
                break;
        }
    }
}
