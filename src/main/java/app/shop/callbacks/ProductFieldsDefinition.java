/*
 * Appends a product's selection to the shared query text: six scalar fields, then three object
 * fields whose sub-selections are written straight after each name.
 */
package app.shop.callbacks;

import storefront.RequestBuilder;

/** The product fields of a product list entry: what ShopifyMapper.toProduct stores. */
public final class ProductFieldsDefinition {

    public void a(RequestBuilder.ProductQuery product) {
        StringBuilder builder = product.builder;
        for (String field : new String[]{"id", "handle", "title", "description", "vendor", "availableForSale"}) {
            product.addField(field);
        }
        product.addField("featuredImage");
        // Written to the builder right after addField so the braces become that field's
        // sub-selection, which is why each pair must stay together.
        builder.append("{url}");
        product.addField("priceRange");
        builder.append("{minVariantPrice{amount,currencyCode}}");
        product.addField("compareAtPriceRange");
        builder.append("{minVariantPrice{amount,currencyCode}}");
    }
}
