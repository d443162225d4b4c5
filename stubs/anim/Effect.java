// Stand-in for a view animation library.
package anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** View animations that {@link AnimationPlayer} can play. */
public enum Effect {
    /** Moves the view down by its own height, out of sight. */
    SlideOutDown {
        @Override
        Animator create(View target) {
            return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, target.getHeight());
        }
    };

    abstract Animator create(View target);
}
