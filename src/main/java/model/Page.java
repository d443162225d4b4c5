package model;

/** A content page of the store (about us, terms, …). */
public class Page {
    public String id;
    public String handle;
    public String body;
}
