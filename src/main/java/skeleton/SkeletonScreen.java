package skeleton;

/** A placeholder shown over content while it loads. */
public interface SkeletonScreen {
    void show();

    void hide();
}
