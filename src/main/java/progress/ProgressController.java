package progress;

import android.view.View;

import common.ProgressHandle;

/** Progress of one page load; its view shows until the load completes. */
public class ProgressController implements ProgressHandle {
    private final View progressView;

    public ProgressController(View progressView) {
        this.progressView = progressView;
        progressView.setVisibility(View.VISIBLE);
    }

    public void setComplete(boolean complete) {
        progressView.setVisibility(complete ? View.GONE : View.VISIBLE);
    }
}
