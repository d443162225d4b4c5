/*
 * Shows a failed review save on the review fragment. It hides the progress, then alerts with
 * values[0] or the generic error text.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.fragment.CommonReviewFragment;

import app.R;
import util.AlertDialogBuilder;

/** Review save failed (kind 3): hides the progress and shows the first error, or the generic one. */
public final class ReviewErrorRunnable implements Runnable {
    public final CommonReviewFragment fragment;
    public final Object[] values;

    public ReviewErrorRunnable(CommonReviewFragment fragment, Object[] values, int kind) {
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public void run() {
        fragment.progressLayout.setVisibility(View.GONE);
        // A missing array, an empty one or a null first element selects the generic text. Any
        // other first element must be a String; an empty string is shown as it is.
        String message = values == null || values.length == 0 || values[0] == null
                ? fragment.getString(R.string.ann_error_has_occured) : (String) values[0];
        // The alert uses the fragment's context, with one uppercased OK button.
        new AlertDialogBuilder(fragment.getFragmentContext()).show(message,
                fragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
