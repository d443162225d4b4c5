/*
 * Appends a Collection type selection with title, handle, description and image; the image's
 * sub-selection comes from the shared image field writer.
 */
package app.collection;

import storefront.RequestBuilder;

/**
 * The collection fields of a node: title, handle, description and image.
 */
public final class CollectionQuery implements RequestBuilder.ModelAppender {

    public static final CollectionQuery INSTANCE = new CollectionQuery();

    @Override
    public void appendFields(RequestBuilder.SelectionBuilder selection) {
        selection.onType("Collection");
        selection.addField("title");
        selection.addField("handle");
        selection.addField("description");
        selection.addField("image");
        selection.builder.append('{');
        new RequestBuilder.ImageFields(selection.builder).appendFields();
        // The first brace closes the image and the second closes the Collection type opened by
        // onType.
        selection.builder.append("}}");
    }
}
