package app.queries;

import com.matkit.MatkitApplication;

import storefront.RequestBuilder;

/**
 * The shipping rates of the app's checkout: node(id:<checkout>){… on Checkout{ready,
 * availableShippingRates{ready,shippingRates{handle,title,price}}}}. Rates may not be ready on the
 * first answer, so callers repeat the query.
 */
public final class DefaultQuery implements RequestBuilder.NodeQueryAppender {

    public static final DefaultQuery INSTANCE = new DefaultQuery();

    @Override
    public void appendQuery(RequestBuilder.ApiRequest request) {
        request.byId(MatkitApplication.instance.checkout.getId(), selection -> {
            selection.onType("Checkout");
            selection.addField("ready");
            selection.addField("availableShippingRates");
            selection.builder.append("{ready,shippingRates{handle,title,price{amount,currencyCode}}}}");
        });
    }
}
