/*
 * Turns the answer to a blog-by-handle article query into an Article model with its image, text,
 * publish date, author and tags. The article is saved through CategoryRepository.saveArticles, and
 * ArticleSaveCallback receives the original callback and the article to finish the reply. A
 * non-success result, a missing blog or a missing article ends with callback.onResult(false), and
 * nothing is saved then.
 */
package app.shop.callbacks;

import android.text.TextUtils;

import io.realm.RealmList;
import io.realm.Realm;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import graphql.ResponseNode;
import storefront.CallResult;
import storefront.RequestBuilder;

import app.shop.util.CategoryRepository;
import model.Article;
import model.ArticleAuthor;
import model.Tag;

public final class ArticleConverter implements Function1 {
    public final BooleanResultCallback callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BooleanResultCallback callback = this.callback;
        CallResult result = (CallResult) obj;
        if (!(result instanceof CallResult.Success)) {
            callback.onResult(false);
            return Unit.INSTANCE;
        }
        ResponseNode data = ((CallResult.Success) result).response.data;
        // Missing data, or a null data.getBlogByHandle(), counts as failure. So does a null article node further
        // down.
        if (data == null || ((RequestBuilder.QueryResponse) data).getBlogByHandle() == null) {
            callback.onResult(false);
            return Unit.INSTANCE;
        }
        RequestBuilder.ArticleNode graphNode = (RequestBuilder.ArticleNode) ((RequestBuilder.QueryResponse) ((CallResult.Success) result).response.data).getBlogByHandle().getField("articleByHandle");
        Article article = null;
        if (graphNode != null) {
            article = new Article();
            // The id is set for every article found; the fields below are copied only when
            // non-empty, so blank values leave the model's defaults in place.
            article.setId(graphNode.getId().id);
            if (graphNode.getImage() != null && !TextUtils.isEmpty(graphNode.getImage().getUrl())) {
                article.setImageUrl(graphNode.getImage().getUrl());
            }
            if (!TextUtils.isEmpty(graphNode.getTitle())) {
                article.setTitle(graphNode.getTitle());
            }
            if (!TextUtils.isEmpty(graphNode.getContentHtml())) {
                article.setContent(graphNode.getContentHtml());
            }
            if (!TextUtils.isEmpty(graphNode.getPublishedAt())) {
                article.setPublishedAt(graphNode.getPublishedAt());
            }
            if (graphNode.getAuthorV2() != null) {
                // The author becomes a separate ArticleAuthor holding only id and name; the name
                // is copied even when empty.
                ArticleAuthor author = new ArticleAuthor();
                author.setId(graphNode.getAuthorV2().getId().id);
                author.setName(graphNode.getAuthorV2().getName());
                article.setAuthor(author);
            }
            if (graphNode.getTags() != null) {
                // Each tag string becomes its own Tag in a RealmList in the answer's order;
                // repeated strings give repeated entries.
                RealmList realmTags = new RealmList<>();
                Iterator<String> it = graphNode.getTags().iterator();
                while (it.hasNext()) {
                    String tagModel = it.next();
                    Tag tagModel2 = new Tag();
                    tagModel2.setName(tagModel);
                    realmTags.add(tagModel2);
                }
                article.setTags(realmTags);
            }
        }
        if (article == null) {
            callback.onResult(false);
            return Unit.INSTANCE;
        }
        // saveArticles takes a list, so the single article is wrapped in a one-element RealmList.
        RealmList articles = new RealmList();
        articles.add(article);
        Realm.getDefaultInstance();
        // The callback is not called here; the reply is left to ArticleSaveCallback once the save
        // finishes.
        CategoryRepository.saveArticles(articles, new ArticleSaveCallback(callback, article));
        return Unit.INSTANCE;
    }

    public ArticleConverter(BooleanResultCallback callback) {
        this.callback = callback;
    }
}
