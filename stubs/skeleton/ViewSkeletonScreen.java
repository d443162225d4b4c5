// Stand-in for a loading-skeleton library.
package skeleton;

import android.view.View;

/** Skeleton that shows a placeholder view in place of the content view until {@link #hide()}. */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final View contentView;
    private final View skeletonView;

    public ViewSkeletonScreen(View contentView, View skeletonView) {
        this.contentView = contentView;
        this.skeletonView = skeletonView;
    }

    @Override
    public void show() {
        skeletonView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hide() {
        skeletonView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }
}
