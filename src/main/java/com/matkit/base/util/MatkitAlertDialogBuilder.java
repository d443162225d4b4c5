package com.matkit.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.matkit.base.view.MatkitButton;
import com.matkit.base.view.MatkitTextView;

import app.R;

/** The app's alert: optional icon and title, a message and up to two buttons. */
public class MatkitAlertDialogBuilder {
    private final Context context;
    private final String title;
    private final String message;
    private final String buttonText;
    private final String secondButtonText;
    private final int iconRes;
    private final int buttonColor;

    public Dialog dialog;
    public MatkitTextView titleView;
    public MatkitTextView messageView;
    private MatkitButton button;
    private MatkitButton secondButton;

    public MatkitAlertDialogBuilder(Context context, String title, String message, String buttonText,
                                    String secondButtonText, int iconRes, int buttonColor) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.secondButtonText = secondButtonText;
        this.iconRes = iconRes;
        this.buttonColor = buttonColor;
    }

    /** Builds the dialog and shows it. */
    public Dialog show() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.view_alert_dialog);
        ImageView icon = dialog.findViewById(R.id.alertIcon);
        titleView = dialog.findViewById(R.id.alertTitle);
        messageView = dialog.findViewById(R.id.alertMessage);
        button = dialog.findViewById(R.id.alertButton);
        secondButton = dialog.findViewById(R.id.alertSecondButton);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        }
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        messageView.setText(message);
        setUpButton(button, buttonText);
        setUpButton(secondButton, secondButtonText);
        dialog.show();
        return dialog;
    }

    private void setUpButton(MatkitButton view, String text) {
        if (buttonColor != -1) {
            view.setBackgroundColor(buttonColor);
        }
        if (text != null) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    public MatkitButton getButton() {
        return button;
    }

    public MatkitButton getSecondButton() {
        return secondButton;
    }
}
