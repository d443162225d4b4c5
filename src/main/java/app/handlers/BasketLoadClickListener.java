/*
 * Handles a basket click by showing the progress layout and then either reporting a failure
 * straight away or sending the basket mutation. Every path ends in a CollectionsCallback built
 * from the activity, name and type, so that callback receives both local and network results.
 */
package app.handlers;

import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonBasketActivity;

import api.GraphResultHandler;
import graphql.GraphCall;
import network.RealGraphCall;
import queries.QueryDefinitions;
import app.R;
import storefront.RequestBuilder;
import app.handlers.AppUtils;

public final class BasketLoadClickListener implements View.OnClickListener {
    public final String name;
    public final String type;
    public final CommonBasketActivity activity;


    public BasketLoadClickListener(CommonBasketActivity activity, String name, String type) {
        this.activity = activity;
        this.name = name;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        CommonBasketActivity activity = this.activity;
        String str = this.name;
        String str2 = this.type;
        // The progress layout is made visible before the branch is chosen, so it is also shown on
        // the two immediate failure paths.
        activity.progressLayout.setVisibility(View.VISIBLE);
        CollectionsCallback collectionsCallback = new CollectionsCallback(activity, str, str2);
        if (!AppUtils.isNetworkAvailable(activity)) {
            // When offline, no request is made and the callback gets failure with the localized
            // no-internet text as its only argument.
            collectionsCallback.onResult(false, new Object[]{MatkitApplication.instance.getResources().getString(R.string.application_alert_message_no_internet_content)});
        } else if (MatkitApplication.instance.checkoutId == null) {
            // With no checkout yet, the callback gets failure with an empty argument array, so no
            // message reaches it.
            collectionsCallback.onResult(false, new Object[0]);
        } else {
            // The mutation carries the @inContext directives from AppUtils.getQueryDirectives, so
            // the app's country and language go with it; enqueue returns at once and the handler
            // reports later.
            RequestBuilder.MutationRequest query = RequestBuilder.mutation(AppUtils.getQueryDirectives(), QueryDefinitions.BASKET_QUERY);
            GraphCall call = MatkitApplication.instance.getGraphClient().mutateGraph(query);
            GraphResultHandler handler = new GraphResultHandler(query, collectionsCallback, 1);
            RealGraphCall requestExecutor = (RealGraphCall) call;
            requestExecutor.enqueue(handler);
        }
    }
}
