/*
 * Handles a storefront result wherever it is posted: kind 0 reads a blog's article page, and any
 * other kind reads a mutation payload through a throwaway GraphResultCallback. The article path
 * stores the articles with CategoryRepository.saveArticles and then hands the outcome, the
 * articles, the next cursor and the has-next flag to BlogArticlesTask, which also runs when no
 * articles came back.
 */
package app.shop.callbacks;

import java.util.List;

import app.shop.util.CategoryRepository;
import graphql.ResponseNode;
import io.realm.RealmList;
import storefront.CallResult;
import storefront.RequestBuilder;
import model.Article;

/** Main-thread reading of a storefront result: kind 0 a blog page (ShowcaseRequest), kind 1 a mutation. */
public final class ResultRunnable implements Runnable {
    public final CallResult result;
    public final ResultCallback callback;
    public final Object request;
    public final int kind;

    public ResultRunnable(CallResult result, ResultCallback callback, Object request, int kind) {
        this.result = result;
        this.callback = callback;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            readArticles();
        } else {
            // Its endpoint name comes from the request text, and payloadOf makes user errors fail
            // the call and stores any returned checkout.
            new GraphResultCallback(request, callback, GraphResultCallback.rootField(request)) {
                @Override
                Object read(ResponseNode data) {
                    return payloadOf(data);
                }
            }.invoke(result);
        }
    }

    private void readArticles() {
        // Kind 0 needs the request to be the query that produced this result.
        RequestBuilder.ApiRequest query = (RequestBuilder.ApiRequest) request;
        ResponseNode articles = null;
        if (result instanceof CallResult.Success && !((CallResult.Success) result).response.hasErrors) {
            ResponseNode blog = ((RequestBuilder.QueryResponse) ((CallResult.Success) result).response.data).getBlogByHandle();
            articles = blog == null ? null : (ResponseNode) blog.getField("articles");
        }
        // A failed call, errors, a missing blog or a missing articles field all end here with a
        // failure and no cursor.
        if (articles == null) {
            new BlogArticlesTask(false, callback, new Object[0], null, false, query, result).run();
            return;
        }
        RealmList<Article> posts = new RealmList<>();
        String cursor = null;
        for (Object edge : (List<?>) articles.getField("edges")) {
            // Overwritten for each edge, so after the loop it holds the last article's cursor, the
            // one the next page starts after; with no edges it stays null.
            cursor = (String) ((ResponseNode) edge).getField("cursor");
            posts.add(toArticle((RequestBuilder.ArticleNode) ((ResponseNode) edge).getField("node")));
        }
        // Copied into a local that never changes, as the lambda below can't capture the reassigned
        // cursor.
        String nextCursor = cursor;
        boolean hasNextPage = ((RequestBuilder.PageInfo) articles.getField("pageInfo")).hasNextPage();
        // BlogArticlesTask runs only after the save and gets its outcome as the success flag.
        CategoryRepository.saveArticles(posts, (saved, args) ->
                new BlogArticlesTask(saved, callback, new Object[]{posts}, nextCursor, hasNextPage, query, result).run());
    }

    private static Article toArticle(RequestBuilder.ArticleNode node) {
        Article article = new Article();
        article.setUrl((String) node.getField("onlineStoreUrl"));
        article.setTitle(node.getTitle());
        article.setContent(node.getContentHtml());
        return article;
    }
}
