package app.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.matkit.base.fragment.CommonUrlFragment;

/** End of the bottom bar's slide-out: the bar is hidden and may animate again. */
public final class HideBarAnimationListener extends AnimatorListenerAdapter {
    public final CommonUrlFragment fragment;

    public HideBarAnimationListener(CommonUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        new ViewEventListener(fragment.bottomBar).onHidden();
        fragment.isAnimating = false;
    }
}
