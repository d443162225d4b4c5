/*
 * Appends a blogByHandle selection to the query being built, with the handle as a string argument
 * and the article page written inside it by LoginCallback from the cursor.
 */
package app.shop.callbacks;

import app.playback.LoginCallback;
import query.GraphQlWriter;
import storefront.RequestBuilder;

/** One page of a blog's articles (LoginCallback writes the articles field) after the given cursor. */
public final class ShowcaseRequest implements RequestBuilder.NodeQueryAppender {
    public final String cursor;
    public final String blogHandle;

    public ShowcaseRequest(String cursor, String blogHandle) {
        this.cursor = cursor;
        this.blogHandle = blogHandle;
    }

    @Override
    public void appendQuery(RequestBuilder.ApiRequest request) {
        request.addField("blogByHandle");
        request.builder.append("(handle:");
        GraphQlWriter.appendString(request.builder, blogHandle);
        // This brace opens the blog's selection; the one appended after the articles closes it.
        request.builder.append("){");
        new LoginCallback(cursor).appendArticlesQuery(new RequestBuilder.ArticlesBuilder(request.builder));
        request.builder.append('}');
    }
}
