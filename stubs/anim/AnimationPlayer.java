// Stand-in for a view animation library.
package anim;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Plays an Effect on a view with a duration and listeners. */
public final class AnimationPlayer {

    public static Builder with(Effect effect) {
        return new Builder(effect);
    }

    /** Settings for one run of an effect. */
    public static final class Builder {
        private final Effect effect;
        public long duration = 300L;
        public final List<Animator.AnimatorListener> callbacks = new ArrayList<>();

        Builder(Effect effect) {
            this.effect = effect;
        }

        /** Starts the animation on the view and returns it. */
        public Animator playOn(View view) {
            Animator animator = effect.create(view);
            animator.setDuration(duration);
            for (Animator.AnimatorListener callback : callbacks) {
                animator.addListener(callback);
            }
            animator.start();
            return animator;
        }
    }
}
