/*
 * Holds one target whose type depends on the method called: a String token for appendQuery, a
 * CommonChooseAdressActivity for onResult and an ExoPlayerImpl for invoke, each cast on use. After
 * a successful address result, onResult records the chosen address and enqueues a follow-up token
 * query whose response goes to an AddressHandler. Otherwise it either returns to the account
 * screen or reports the failure.
 */
package app.playback;

import actions.AddressHandler;

import com.google.android.exoplayer2.Player;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;

import app.shop.callbacks.BooleanResultCallback;
import api.QueryCallback;
import definitions.AccountDefinitions;
import graphql.GraphCall;
import network.RealGraphCall;
import storefront.RequestBuilder;
import query.QueryDirective;
import util.ListenerSet;
import app.handlers.AppUtils;

import java.util.List;
import java.util.Objects;
import com.google.android.exoplayer2.ExoPlayerImpl;

public final class AddressLoader implements ListenerSet.Event, BooleanResultCallback, RequestBuilder.NodeQueryAppender {
    public final Object target;

    public AddressLoader(Object target) {
        this.target = target;
    }

    @Override
    public void appendQuery(RequestBuilder.ApiRequest apiRequest) {
        // The target is used as the token for the query written into the caller's request.
        apiRequest.queryByToken((String) this.target, AccountDefinitions.DEFAULT);
    }

    @Override
    public void onResult(boolean z, Object[] objArr) {
        CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
        Objects.requireNonNull(commonChooseAdressActivity);
        // Success needs a non-null array whose element 0 is the AddressItem; a success flag with a
        // null array takes the failure branch.
        if (z && objArr != null) {
            RequestBuilder.AddressItem addressItem = (RequestBuilder.AddressItem) objArr[0];
            commonChooseAdressActivity.selectedAddress = addressItem;
            MatkitApplication.instance.selectedAddress = addressItem;
            commonChooseAdressActivity.selectedAddressId = addressItem.getId();
            String accessToken = commonChooseAdressActivity.accessToken;
            AddressHandler addressHandler = new AddressHandler(commonChooseAdressActivity);
            List<QueryDirective> directives = AppUtils.getQueryDirectives();
            // The request text is 'query', then each directive preceded by a space, then ' {';
            // with no directives it starts 'query {'. The closing '}' is appended only after
            // queryByToken has written its fields into the same builder.
            StringBuilder stringBuilder = new StringBuilder("query");
            for (QueryDirective directive : directives) {
                stringBuilder.append(new StringBuilder(" ").append(directive.toString()).toString());
            }
            stringBuilder.append(" {");
            RequestBuilder.ApiRequest query = new RequestBuilder.ApiRequest(stringBuilder);
            query.queryByToken(accessToken, AccountDefinitions.DEFAULT);
            stringBuilder.append('}');
            GraphCall call = MatkitApplication.instance.getGraphClient().newCall(query);
            QueryCallback queryCallback = new QueryCallback(query, addressHandler);
            ((RealGraphCall) call).enqueue(queryCallback);
        } else {
            String source = commonChooseAdressActivity.source;
            if (source != null && source.equals("MY_ACCOUNT")) {
                // Only the MY_ACCOUNT source posts a return runnable to the UI thread; any other
                // or null source calls handleFailure directly on the calling thread.
                commonChooseAdressActivity.runOnUiThread(new CommonChooseAdressActivity.ReturnToAccountRunnable(commonChooseAdressActivity));
            } else {
                commonChooseAdressActivity.handleFailure();
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        // Here the target is the player, and its B field is passed to the listener's r call.
        ExoPlayerImpl player = (ExoPlayerImpl) this.target;
        ((Player.c) obj).r(player.B);
    }
}
