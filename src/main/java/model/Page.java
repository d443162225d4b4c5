package model;

/**
 * A content page of the store (about us, terms, …).
 */
public class Page {
    public String id;
    public String handle;
    public String title;
    /** The page's HTML. */
    public String body;
    /** True for pages loaded as a list by id (menu pages), false for one page opened on its own. */
    public boolean listed;
}
