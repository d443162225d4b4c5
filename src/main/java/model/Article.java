/*
 * Plain holder for a stored blog article; most fields are only set, and just url, title and
 * content can be read back.
 */
package model;

import io.realm.RealmList;

/** A blog article as stored on the device. */
public class Article {
    private String id;
    private String imageUrl;
    private String title;
    private String content;
    /**
     * The publication time is kept as the string it was given; nothing here parses it.
     */
    private String publishedAt;
    private ArticleAuthor author;
    /**
     * Tags are held in a Realm list rather than a plain Java list.
     */
    private RealmList<Tag> tags;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setAuthor(ArticleAuthor author) {
        this.author = author;
    }

    public void setTags(RealmList<Tag> tags) {
        this.tags = tags;
    }
}
