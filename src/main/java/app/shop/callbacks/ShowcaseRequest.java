package app.shop.callbacks;

import query.GraphQlWriter;
import storefront.RequestBuilder;

/** One page of a blog's articles, newest first, after the given cursor. */
public final class ShowcaseRequest implements RequestBuilder.NodeQueryAppender {
    static final int PAGE_SIZE = 10;

    public final String cursor;
    public final String blogHandle;

    public ShowcaseRequest(String cursor, String blogHandle) {
        this.cursor = cursor;
        this.blogHandle = blogHandle;
    }

    @Override
    public void appendQuery(RequestBuilder.ApiRequest request) {
        StringBuilder builder = request.builder;
        request.addField("blogByHandle");
        builder.append("(handle:");
        GraphQlWriter.appendString(builder, blogHandle);
        builder.append("){articles(first:").append(PAGE_SIZE).append(",sortKey:PUBLISHED_AT,reverse:true");
        if (cursor != null) {
            builder.append(",after:");
            GraphQlWriter.appendString(builder, cursor);
        }
        builder.append("){pageInfo{hasNextPage},edges{cursor,node{__typename,id,title,contentHtml,publishedAt,"
                + "tags,authorV2{name},image{url}}}}}");
    }
}
