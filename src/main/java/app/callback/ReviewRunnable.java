package app.callback;

import android.view.View;

import com.matkit.base.fragment.CommonReviewFragment;

/** kind 0: the order note was saved, so the progress goes away and the summary shows it. */
public final class ReviewRunnable implements Runnable {
    public final CommonReviewFragment fragment;

    public ReviewRunnable(CommonReviewFragment fragment, Object[] values, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressLayout.setVisibility(View.GONE);
        fragment.showSummary();
    }
}
