package model;

/** A group of showcase tabs on the home screen. */
public class Showcase {
    public String id;
    public String groupId;
    public String title;
    public String url;
    public boolean tabScrollable;

    public boolean isTabScrollable() {
        return tabScrollable;
    }
}
