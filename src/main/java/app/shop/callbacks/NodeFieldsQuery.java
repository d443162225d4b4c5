package app.shop.callbacks;

import storefront.RequestBuilder;

/**
 * What a link's node is: its type (written by the selection) and, for the kinds of node a link can
 * open, its title and handle.
 */
public final class NodeFieldsQuery implements RequestBuilder.ModelAppender {

    @Override
    public void appendFields(RequestBuilder.SelectionBuilder selection) {
        for (String type : new String[]{"Product", "Collection", "Page", "Article", "Blog"}) {
            selection.onType(type);
            selection.addField("title");
            selection.addField("handle");
            selection.builder.append('}');
        }
    }
}
