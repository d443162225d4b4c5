/*
 * Serves two roles. As a boolean result callback, it posts a success or error runnable to the UI
 * thread of a review fragment or a sign-up activity. As a decoder scorer, it rates a decoder by
 * whether it supports a given Format. resultType 1 selects the sign-up activity, and any other
 * value selects the review fragment. For scoring, resultTarget must be the Format being matched.
 */
package app.playback;

import app.handlers.ReviewErrorRunnable;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.fragment.CommonReviewFragment;

import app.callback.ReviewRunnable;

import app.shop.callbacks.BooleanResultCallback;
import app.handlers.SignUpSuccessRunnable;
import app.handlers.SignUpErrorRunnable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

public final class ResultCallback implements MediaCodecUtil.f_2, BooleanResultCallback {

    public final int resultType;
    public final Object resultTarget;

    public ResultCallback(Object resultTarget, int resultType) {
        this.resultType = resultType;
        this.resultTarget = resultTarget;
    }

    @Override
    public void onResult(boolean success, Object[] values) {
        switch (this.resultType) {
            // Although default is listed first, it only runs when resultType is not 1.
            default:
                CommonReviewFragment commonReviewFragment =
                        (CommonReviewFragment) resultTarget;
                if (success) {
                    // A fragment with no attached activity drops the result, because there is no
                    // activity to post to.
                    if (commonReviewFragment.getActivity() != null) {
                        commonReviewFragment.getActivity().runOnUiThread(new ReviewRunnable(
                                commonReviewFragment, values, 0));
                        return;
                    }
                    return;
                } else if (commonReviewFragment.getActivity() != null) {
                    commonReviewFragment.getActivity().runOnUiThread(new ReviewErrorRunnable(
                            commonReviewFragment, values, 3));
                    return;
                } else {
                    return;
                }
            case 1:
                CommonSignUpActivity commonSignUpActivity =
                        (CommonSignUpActivity) resultTarget;
                if (success) {
                    // The activity posts to its own UI thread directly, so no attach check is made
                    // in this branch.
                    commonSignUpActivity.runOnUiThread(new SignUpSuccessRunnable(commonSignUpActivity, 1));
                    return;
                } else {
                    commonSignUpActivity.runOnUiThread(new SignUpErrorRunnable(commonSignUpActivity, values, 1));
                    return;
                }
        }
    }

    @Override
    public int b(Object o) {
        Format format =
                (Format) resultTarget;
        MediaCodecInfo decoderInfo =
                (MediaCodecInfo) o;
        try {
            // The scores are 1 when the decoder supports the format, 0 when it does not, and -1
            // when the query throws. Used in DecoderPriorityComparator, this ranks failing
            // decoders after unsupported ones.
            return decoderInfo.e(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }
}
