package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.matkit.base.view.ObservableWebView;

import app.R;
import app.playback2.ScrollCallback;

/** A footer page (argument "url") that never scrolls up past minScrollY (argument "minScrollY"). */
public class CommonFooterDetailFragment extends BaseFragment {
    public static int instanceCount;

    public ObservableWebView webView;
    public int minScrollY;

    public CommonFooterDetailFragment() {
        instanceCount++;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = (ObservableWebView) inflater.inflate(R.layout.fragment_footer_detail, container, false);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        minScrollY = arguments.getInt("minScrollY");
        webView.setOnScrollChangedListener(new ScrollCallback(this));
        String url = arguments.getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
