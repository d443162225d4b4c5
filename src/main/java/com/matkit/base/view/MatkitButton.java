package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's button. */
public class MatkitButton extends AppCompatButton {

    public MatkitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
