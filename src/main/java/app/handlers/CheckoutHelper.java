/*
 * Copies a checkout's line-item edges into a new list, casting each to LineItemEdge, and returns
 * an iterator over that copy.
 */
package app.handlers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import storefront.RequestBuilder;

/** Iterates a storefront checkout's line-item edges in order. */
public final class CheckoutHelper {
    public static Iterator<RequestBuilder.LineItemEdge> lineItemIterator(RequestBuilder.CheckoutNode checkout) {
        List<RequestBuilder.LineItemEdge> edges = new ArrayList<>();
        // Any edge that is not a LineItemEdge throws ClassCastException here.
        for (Object edge : checkout.getLineItems().getEdges()) {
            edges.add((RequestBuilder.LineItemEdge) edge);
        }
        return edges.iterator();
    }
}
