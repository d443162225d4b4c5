/*
 * Appends a Product type selection to a query builder: plain text and price fields, then options,
 * the first 20 images and media items, and the first 100 variants with their prices, selected
 * options and image. Each nested connection opens with "{edges{node{" and closes with a matching
 * "}}}", which keeps the braces balanced. Any field added here needs its closing braces added in
 * step.
 */
package app.batch;

import app.playback.GraphQlTypeAdapter;
import storefront.RequestBuilder;

/**
 * The product fields the app stores: texts, options, images, media and up to 100 variants.
 */
public final class BatchProductQuery implements RequestBuilder.ModelAppender {

    public static final BatchProductQuery INSTANCE = new BatchProductQuery();

    @Override
    public void appendFields(RequestBuilder.SelectionBuilder selection) {
        StringBuilder builder = selection.builder;
        // The block opened by onType stays open until the final brace appended at the end of the
        // method.
        selection.onType("Product");
        for (String field : new String[]{"title", "handle", "description", "descriptionHtml", "vendor",
                "productType", "tags", "availableForSale", "onlineStoreUrl", "featuredImage{url}",
                "priceRange{minVariantPrice{amount,currencyCode}}"}) {
            selection.addField(field);
        }
        selection.addField("options");
        builder.append("{id,name,values}");
        selection.addField("images(first:20)");
        builder.append("{edges{node{");
        new RequestBuilder.ImageFields(builder).appendFields();
        builder.append("}}}");
        selection.addField("media(first:20)");
        builder.append("{edges{node{");
        GraphQlTypeAdapter.INSTANCE_1.appendMediaTypes(new RequestBuilder.MediaTypeBuilder(builder));
        builder.append("}}}");
        selection.addField("variants(first:100)");
        builder.append("{edges{node{");
        RequestBuilder.ProductVariantQuery variant = new RequestBuilder.ProductVariantQuery(builder);
        for (String field : new String[]{"id", "title", "sku", "availableForSale", "quantityAvailable"}) {
            variant.addField(field);
        }
        variant.addField("price");
        builder.append("{amount,currencyCode}");
        variant.addField("compareAtPrice");
        builder.append("{amount,currencyCode}");
        variant.addField("selectedOptions");
        builder.append("{name,value}");
        variant.addField("image");
        builder.append('{');
        new RequestBuilder.ImageFields(builder).appendFields();
        // These four braces close the variant image, node, edges and the variants field, in that
        // order.
        builder.append("}}}}");
        // Closes the Product type selection opened by onType.
        builder.append('}');
    }
}
