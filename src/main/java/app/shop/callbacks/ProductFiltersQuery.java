/*
 * Fills in the arguments of a products field: a page-size limit, an optional filters list, a
 * cursor, the reverse flag and a sort key, the last two taken from the SortOption.
 */
package app.shop.callbacks;

import java.util.ArrayList;
import java.util.List;

import common.SortOption;
import app.handlers.AppUtils;
import storefront.RequestBuilder;

public final class ProductFiltersQuery implements RequestBuilder.ProductsField.ArgumentsDefinition {

    public final ArrayList filters;
    public final String query;
    public final SortOption sort;

    public ProductFiltersQuery(ArrayList filters, String query, SortOption sort) {
        this.filters = filters;
        this.query = query;
        this.sort = sort;
    }

    public final void define(RequestBuilder.ProductsField.Arguments builder) {
        List filters = this.filters;
        String query = this.query;
        SortOption sort = this.sort;
        builder.limit(AppUtils.getPageSize());
        // A null list leaves out the filters argument, while an empty list still adds it with
        // empty brackets [].
        if (filters != null) {
            RequestBuilder.ProductsField.Arguments filterArgs = builder;
            filterArgs.addArgument("filters");
            filterArgs.outer.query.append('[');
            // sep starts empty and becomes a comma after the first filter, so three filters give
            // [f1,f2,f3] with no trailing comma.
            String sep = "";
            for (Object filter : filters) {
                filterArgs.outer.query.append(sep);
                final StringBuilder sb = filterArgs.outer.query;
                ((RequestBuilder.ProductFilter) filter).appendTo(sb);
                sep = ",";
            }
            filterArgs.outer.query.append(']');
        }
        RequestBuilder.ProductsField.Arguments cursorArgs = builder;
        cursorArgs.cursor(query);
        // sort must be non-null, since both its reverse and key fields are read. key is cast to
        // ProductSortKey.
        cursorArgs.reverse(sort.reverse);
        RequestBuilder.ProductsField.Arguments sortArgs = cursorArgs;
        sortArgs.sortKey((RequestBuilder.ProductSortKey)sort.key);
    }
}
