package app.shop.callbacks;

import app.playback.MultiParserFactory;
import graphql.AddressId;
import storefront.RequestBuilder;

/** One product variant by id (kind 0, the only one), with the fields ProductRichTextQuery selects and its options. */
public final class VariantQuery implements RequestBuilder.NodeQueryAppender {
    public final AddressId id;

    public VariantQuery(AddressId id, int kind) {
        this.id = id;
    }

    @Override
    public void appendQuery(RequestBuilder.ApiRequest request) {
        request.byId(id, selection -> {
            selection.onType("ProductVariant");
            new ProductRichTextQuery().define(new RequestBuilder.ProductVariantQuery(selection.builder));
            selection.builder.append('}');
            MultiParserFactory.FIRST.appendFields(selection);
        });
    }
}
