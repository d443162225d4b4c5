package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view; screens look it up from their layouts and set its text and colour.
 */
public class MatkitTextView extends AppCompatTextView {

    public MatkitTextView(Context context) {
        super(context);
    }

    public MatkitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
