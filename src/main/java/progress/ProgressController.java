package progress;

import android.view.View;

import common.ProgressHandle;

/** Progress of one page load; its view shows until the load completes. */
public class ProgressController implements ProgressHandle {
    private final View progressView;
    private boolean complete;

    public ProgressController(View progressView) {
        this.progressView = progressView;
        progressView.setVisibility(View.VISIBLE);
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
        progressView.setVisibility(complete ? View.GONE : View.VISIBLE);
    }

    /** True once the page has arrived; a list may then ask for the next one. */
    public boolean isComplete() {
        return complete;
    }
}
