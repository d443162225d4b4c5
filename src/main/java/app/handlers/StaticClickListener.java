/*
 * Click listener with two shared instances, one for kind 0 and one for kind 1; a click only reads
 * a static field of the basket activity or of the list fragment and changes nothing.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.fragment.BaseListFragment;

public final class StaticClickListener implements View.OnClickListener {

    public static final StaticClickListener basketInstance = new StaticClickListener(0);
    public static final StaticClickListener listInstance = new StaticClickListener(1);
    /**
     * Kind 0 reads the basket activity's flag, and any other value reads the list fragment's tag.
     */
    public final int kind;

    public StaticClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View currentView) {
        // Only reads the owning class's static state; the click does nothing else
        if (kind == 0) {
            boolean visible = CommonBasketActivity.isVisible;
        } else {
            String tag = BaseListFragment.TAG;
        }
    }
}
