package model;

/**
 * A group of showcase tabs on the home screen.
 */
public class Showcase {
    public String id;
    /** Tabs scroll even when there are few of them. */
    public boolean tabScrollable;

    public boolean isTabScrollable() {
        return tabScrollable;
    }
}
