package model;

/** A content page of the store (about us, terms, …). */
public class Page {
    public String id;
    public String handle;
    public String title;
    public String body;
    public boolean listed;
}
