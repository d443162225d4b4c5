/*
 * Writes a variant selection into the shared query text. It asks for requiresShipping, title, the
 * parent product's title, price and compareAtPrice as amount and currencyCode, and image with the
 * fields that ImageFields supplies.
 */
package app.shop.callbacks;

import storefront.RequestBuilder;

public class ProductRichTextQuery implements RequestBuilder.VariantQueryDefinition {

    @Override
    public void define(RequestBuilder.ProductVariantQuery queryBuilder) {
        queryBuilder.addField("requiresShipping");
        queryBuilder.addField("title");
        queryBuilder.addField("product");
        // Each object field is followed by a hand-written brace pair, for example
        // price{amount,currencyCode}, so the braces must stay balanced.
        queryBuilder.builder.append('{');
        new RequestBuilder.ProductQuery(queryBuilder.builder).addField("title");
        queryBuilder.builder.append('}');
        queryBuilder.addField("price");
        queryBuilder.builder.append('{');
        queryBuilder.builder.append("amount").append(',').append("currencyCode");
        queryBuilder.builder.append('}');
        queryBuilder.addField("compareAtPrice");
        queryBuilder.builder.append('{');
        queryBuilder.builder.append("amount").append(',').append("currencyCode");
        queryBuilder.builder.append('}');
        queryBuilder.addField("image");
        queryBuilder.builder.append('{');
        new RequestBuilder.ImageFields(queryBuilder.builder).appendFields();
        queryBuilder.builder.append('}');
    }

}
