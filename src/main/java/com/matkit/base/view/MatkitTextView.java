package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view. */
public class MatkitTextView extends AppCompatTextView {

    public MatkitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
