package model;

/**
 * A group of showcase tabs on the home screen.
 */
public class Showcase {
    public String id;
    /** Id of the showcase group whose tabs this showcase is part of. */
    public String groupId;
    /** Tab title. */
    public String title;
    /** Web page the tab shows. */
    public String url;
    /** Tabs scroll even when there are few of them. */
    public boolean tabScrollable;

    public boolean isTabScrollable() {
        return tabScrollable;
    }
}
