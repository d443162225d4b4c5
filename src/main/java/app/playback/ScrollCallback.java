/*
 * Routes three kinds of events to the object held in target. Web view scroll changes go to a
 * footer detail fragment, completion results go to a search filter activity, and player listener
 * events carry a MediaMetadata. Each method casts target to the type it needs, so an instance must
 * hold the object that matches the callback it is registered for.
 */
package app.playback;

import app.handlers.SearchSortRunnable;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.fragment.CommonFooterDetailFragment;
import com.matkit.base.view.ObservableWebView;

import util.ListenerSet;
import shared.CompletionCallback;

import java.util.Objects;

public final class ScrollCallback implements ListenerSet.Event, CompletionCallback, ObservableWebView.OnScrollChangedListener {

    public final Object target;

    public ScrollCallback(Object instance) {
        this.target = instance;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        CommonFooterDetailFragment commonFooterDetailFragment = (CommonFooterDetailFragment) this.target;
        Objects.requireNonNull(commonFooterDetailFragment);
        // Keeps the page from scrolling up past the minimum offset
        if (t < oldt && t < commonFooterDetailFragment.minScrollY) {
            // With minScrollY 200, a move from 250 to 150 snaps back to 200. A move from 150 to
            // 180 goes down and is left alone.
            commonFooterDetailFragment.webView.scrollTo(0, commonFooterDetailFragment.minScrollY);
        }
    }

    @Override
    public void onComplete(boolean z) {
        CommonSearchFilterActivity commonSearchFilterActivity = (CommonSearchFilterActivity) this.target;
        Objects.requireNonNull(commonSearchFilterActivity);
        // Posting to the main looper lets this run from any thread. The 100 ms delay applies every
        // time.
        new Handler(Looper.getMainLooper()).postDelayed(new SearchSortRunnable(commonSearchFilterActivity, z), 100L);
    }

    /**
     * Passes target as the MediaMetadata argument to each listener's z call.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.c) obj).z((MediaMetadata) this.target);
    }
}
