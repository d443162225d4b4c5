package util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.matkit.base.view.MatkitButton;

import java.util.regex.Matcher;

import app.R;
import app.callbacks.MultiTaskRunnable;
import app.common.FontLoader;
import app.handlers.AppUtils;
import app.handlers.ActionClickListener2;
import app.handlers.DismissClickListener;
import app.handlers.MultiActionAddressClickListener;
import app.handlers.MultiActionClickListener;
import app.model.FontWeight;

/** Shows the app's alerts (one or two buttons, optional icon) in the store's style. */
public class AlertDialogBuilder {
    /** The context the alert is shown in (an Activity). */
    public final Context activity;
    /** The alert on screen, set by the show methods. */
    public MatkitAlertDialogBuilder alertBuilder;

    public AlertDialogBuilder(Context context) {
        this.activity = context;
    }

    /** Title in the medium font, message in the dark text colour. */
    public static void applyStyle(MatkitAlertDialogBuilder builder, Context context) {
        builder.titleView.setTypeface(mediumTypeface(context));
        builder.messageView.setTextColor(ContextCompat.getColor(context, R.color.base_dark_text_color));
    }

    /** Accent-coloured button with white, medium-weight text. */
    public static void styleButton(Context context, MatkitButton button) {
        button.setBackgroundColor(AppUtils.getAccentColor());
        button.setTextColor(Color.WHITE);
        button.setTypeface(mediumTypeface(context));
    }

    private static Typeface mediumTypeface(Context context) {
        try {
            return FontLoader.load(context, context.getString(AppUtils.getFontResourceId(context, FontWeight.MEDIUM.name())));
        } catch (RuntimeException missingFont) {
            return Typeface.DEFAULT_BOLD;
        }
    }

    /** Message with one button. */
    public void show(String message, String buttonText, View.OnClickListener onClick, boolean cancelable) {
        open(null, message, 0, buttonText, onClick, null, null, cancelable);
    }

    /** Message with a main button and a second one. */
    public void showWithSecondButton(String message, String buttonText, View.OnClickListener onClick, boolean cancelable,
                                     String secondButtonText, View.OnClickListener onSecondClick) {
        open(null, message, 0, buttonText, onClick, secondButtonText, onSecondClick, cancelable);
    }

    /** Titled message with one button. */
    public void showAlert(String title, String message, String buttonText, View.OnClickListener onClick, boolean cancelable) {
        open(title, message, 0, buttonText, onClick, null, null, cancelable);
    }

    /** Titled message with an icon and one button that runs action. */
    public void showIconAlert(int iconRes, String title, String message, String buttonText, Runnable action, boolean cancelable) {
        open(title, message, iconRes, buttonText, asClick(action), null, null, cancelable);
    }

    /** Asks the user to confirm; OK runs action, Cancel runs cancelAction (if any). */
    public void showDialog(Runnable action, boolean cancelable, Runnable cancelAction) {
        open(activity.getString(R.string.alert_title_warning).toUpperCase(), activity.getString(R.string.alert_message_confirm), 0,
                activity.getString(R.string.button_title_ok).toUpperCase(), asClick(action),
                activity.getString(R.string.button_title_cancel).toUpperCase(), asClick(cancelAction), cancelable);
    }

    /** Titled two-button question; OK runs action, the other button only closes it. */
    public void showConfirmDialog(String title, String message, Runnable action, String okText, String cancelText) {
        open(title, message, 0, okText, asClick(action), cancelText, null, true);
    }

    private static View.OnClickListener asClick(Runnable action) {
        return action == null ? null : view -> action.run();
    }

    private void open(String title, String message, int iconRes, String buttonText, View.OnClickListener onClick,
                      String secondButtonText, View.OnClickListener onSecondClick, boolean cancelable) {
        alertBuilder = new MatkitAlertDialogBuilder(activity, title, message, buttonText, secondButtonText, iconRes, -1);
        alertBuilder.show();
        alertBuilder.dialog.setCancelable(cancelable);
        applyStyle(alertBuilder, activity);
        styleButton(activity, alertBuilder.getButton());
        // Each kind of alert closes through its own listener: icon, one-button, two-button, "only close" button.
        alertBuilder.getButton().setOnClickListener(closing(onClick, iconRes != 0 ? new DismissClickListener(alertBuilder, 3)
                : secondButtonText == null ? new MultiActionAddressClickListener(this, 4) : new MultiActionClickListener(this, 2)));
        if (secondButtonText != null) {
            alertBuilder.getSecondButton().setOnClickListener(closing(onSecondClick, new ActionClickListener2(this, 4)));
        }
        Matcher link = Patterns.WEB_URL.matcher(message == null ? "" : message);
        if (link.find() && URLUtil.isNetworkUrl(link.group())) {
            // A web link in the message opens in the app's web screen and closes the alert (a host or an e-mail
            // address that the store or the network names is no page to open).
            String url = link.group();
            alertBuilder.messageView.setOnClickListener(view -> new MultiTaskRunnable(this, url, 6).run());
        }
    }

    private static View.OnClickListener closing(View.OnClickListener onClick, View.OnClickListener close) {
        return onClick == null ? close : view -> {
            close.onClick(view);
            onClick.onClick(view);
        };
    }
}
