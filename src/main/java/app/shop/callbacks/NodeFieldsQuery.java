package app.shop.callbacks;

import storefront.RequestBuilder;

/** The type, title and handle of a node a link points to. */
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
