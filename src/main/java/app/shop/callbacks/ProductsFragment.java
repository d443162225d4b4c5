package app.shop.callbacks;

import app.handlers.QueryHelper;

import h9.ProductFilter;

import s9.AppUtils;

/**
 * Writes the products connection, with optional paging, sort and cursor arguments, into the
 * query's StringBuilder.
 */
public final class ProductsFragment implements ca.o_2.ha_2 {
    public final ProductFilter filter;
    public final String afterCursor;

    @Override // ca.o_2.ha_2
    public final void f(ca.o_2.ga query) {
        ProductFilter filter = this.filter;
        String after = this.afterCursor;
        query.b("products");
        fa.b_2 args = query.new b_2(query.a);
        Integer pagesize = AppUtils.getPageSize();
        // Each argument is written only when its value is non-null. An unset page size leaves
        // "first" out entirely.
        if (pagesize != null) {
            args.a("first");
            query.a.append(pagesize);
        }
        ca.o_2.t9_2 sortKey = (ca.o_2.t9_2) filter.sortKey;
        if (sortKey != null) {
            args.a("sortKey");
            query.a.append(sortKey.toString());
        }
        Boolean reverse = filter.reverse;
        if (reverse != null) {
            args.a("reverse");
            query.a.append(reverse);
        }
        if (after != null) {
            args.a("after");
            // The cursor goes through fa.g_2.a rather than a plain append.
            fa.g_2.a(query.a, after);
        }
        if (!args.c) {
            args.a.append(')');
        }
        query.a.append('{');
        StringBuilder builder = query.a;
        builder.append("pageInfo");
        builder.append('{');
        builder.append("hasPreviousPage");
        builder.append(',');
        // With the appends around it, this builds pageInfo, then edges with each cursor and
        // product node. Opening and closing braces must stay paired.
        QueryHelper.appendFields(builder, "hasNextPage", '}', ',', "edges");
        builder.append('{');
        builder.append("cursor");
        ProductFieldsDefinition productFields = new ProductFieldsDefinition();
        builder.append(',');
        builder.append("node");
        builder.append('{');
        productFields.a(new ca.o_2.q9_2(builder));
        builder.append('}');
        builder.append('}');
        query.a.append('}');
    }

    public ProductsFragment(ProductFilter productFilter, String afterCursor) {
        this.filter = productFilter;
        this.afterCursor = afterCursor;
    }
}
