/*
 * Writes the products selection of a storefront GraphQL query into the request's StringBuilder.
 * That is a products field with optional first, sortKey, reverse and after arguments, then
 * pageInfo and edges with a cursor and each node's product fields from ProductFieldsDefinition.
 * ReviewSortRepository.loadCategoryProducts uses it for the all-products category, passing a
 * default ProductFilter and the paging cursor. The text is appended in place, so the order of the
 * appends is the query's structure and the braces opened must match those closed.
 */
package app.shop.callbacks;

import app.handlers.QueryHelper;

import model.ProductFilter;

import app.handlers.AppUtils;
import query.Arguments;
import query.GraphQlWriter;
import storefront.RequestBuilder;

public final class ProductsFragment implements RequestBuilder.NodeQueryAppender {
    public final ProductFilter filter;
    public final String afterCursor;

    @Override
    public final void appendQuery(RequestBuilder.ApiRequest query) {
        ProductFilter filter = this.filter;
        String after = this.afterCursor;
        query.addField("products");
        // args records in firstArgument whether any argument has been written; that flag decides
        // below whether the argument list is closed.
        Arguments args = query.new ProductsArguments(query.builder);
        Integer pagesize = AppUtils.getPageSize();
        // Each argument is written only when its value is non-null. getPageSize() gives 20 when
        // the store sets none, so "first" is always written.
        if (pagesize != null) {
            args.addArgument("first");
            query.builder.append(pagesize);
        }
        // The sort key is written with toString() and no quoting, as an enum value in the query.
        RequestBuilder.ProductSortKey sortKey = (RequestBuilder.ProductSortKey) filter.sortKey;
        if (sortKey != null) {
            args.addArgument("sortKey");
            query.builder.append(sortKey.toString());
        }
        Boolean reverse = filter.reverse;
        if (reverse != null) {
            args.addArgument("reverse");
            query.builder.append(reverse);
        }
        if (after != null) {
            args.addArgument("after");
            // The cursor goes through GraphQlWriter.appendString rather than a plain append.
            GraphQlWriter.appendString(query.builder, after);
        }
        // A ')' is appended only when at least one argument was written.
        if (!args.firstArgument) {
            args.builder.append(')');
        }
        // This brace opens the products selection; it is closed by the last append in the method.
        query.builder.append('{');
        StringBuilder builder = query.builder;
        builder.append("pageInfo");
        builder.append('{');
        builder.append("hasPreviousPage");
        builder.append(',');
        QueryHelper.appendFields(builder, "hasNextPage", '}', ',', "edges");
        builder.append('{');
        builder.append("cursor");
        ProductFieldsDefinition productFields = new ProductFieldsDefinition();
        builder.append(',');
        builder.append("node");
        builder.append('{');
        // Product fields are written straight into the same builder, inside node{...}; the two
        // braces after it close node and edges.
        productFields.a(new RequestBuilder.ProductQuery(builder));
        builder.append('}');
        builder.append('}');
        query.builder.append('}');
    }

    public ProductsFragment(ProductFilter productFilter, String afterCursor) {
        this.filter = productFilter;
        this.afterCursor = afterCursor;
    }
}
