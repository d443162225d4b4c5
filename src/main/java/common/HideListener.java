package common;

/** Told when the thing it watches has been hidden. */
public interface HideListener {
    void onHidden();
}
