package model;

/** The author of a blog article. */
public class ArticleAuthor {
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
