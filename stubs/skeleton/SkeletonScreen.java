// Stand-in for a loading-skeleton library.
package skeleton;

/** A placeholder shown over content while it loads. */
public interface SkeletonScreen {
    void show();

    void hide();
}
