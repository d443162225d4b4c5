package model;

/** A tag of a blog article. */
public class Tag {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
