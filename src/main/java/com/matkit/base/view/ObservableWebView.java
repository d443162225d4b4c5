package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that reports its scroll changes to one listener (used to hide bars or pin the page). */
public class ObservableWebView extends WebView {

    /** Receives every scroll change of the page. */
    public interface OnScrollChangedListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(left, top, oldLeft, oldTop);
        }
    }
}
