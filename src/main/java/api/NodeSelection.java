package api;

import storefront.RequestBuilder;

/**
 * The fields that name a linked storefront entity: title and handle of a product, collection, page,
 * blog or article.
 */
public final class NodeSelection implements RequestBuilder.ModelAppender {

    @Override
    public void appendFields(RequestBuilder.SelectionBuilder selection) {
        for (String type : new String[]{"Product", "Collection", "Page", "Blog", "Article"}) {
            selection.onType(type);
            selection.addField("title");
            selection.addField("handle");
            selection.builder.append('}');
        }
    }
}
