package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.matkit.base.view.ObservableWebView;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.callback.UrlWebViewClient;
import app.callback.ViewEventListener;
import app.helpers.WebChromeHelper;
import app.handlers.WebNavClickListener;

/** A store web page (argument "url") with a back/forward bar that slides away while scrolling down. */
public class CommonUrlFragment extends BaseFragment {
    public ObservableWebView webView;
    /** Links that could not be opened on an app screen; followed again they load in place without a new lookup. */
    public final List<String> visitedUrls = new ArrayList<>();
    public ImageView backButton;
    public ImageView forwardButton;
    public View progressBar;
    public View bottomBar;
    public boolean isAnimating;
    public long animationDuration = 300L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_url, container, false);
        webView = view.findViewById(R.id.webView);
        backButton = view.findViewById(R.id.backButton);
        forwardButton = view.findViewById(R.id.forwardButton);
        progressBar = view.findViewById(R.id.progressView);
        bottomBar = view.findViewById(R.id.bottomBar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlWebViewClient(this));
        webView.setWebChromeClient(new WebChromeHelper(this));
        webView.setOnScrollChangedListener(new ViewEventListener(this));
        backButton.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        forwardButton.setOnClickListener(new WebNavClickListener(this, 3));
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return view;
    }

    /** Shows the bar when the page has somewhere to go back or forward to. */
    public void updateNavigation() {
        if (webView.canGoBack() || webView.canGoForward()) {
            showBottomBar();
        }
    }

    public void showBottomBar() {
        bottomBar.setTranslationY(0f);
        bottomBar.setVisibility(View.VISIBLE);
        isAnimating = false;
    }
}
