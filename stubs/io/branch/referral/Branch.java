// Stand-in for the Branch SDK (Branch): opens a session for the link the app was started with and hands its data to the listener.
package io.branch.referral;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class Branch {

    // The link's query parameters become the link data, as a Branch link's data would.
    public static void initSession(BranchReferralInitListener listener, Uri link) {
        JSONObject params = new JSONObject();
        try {
            params.put("+clicked_branch_link", link != null);
            if (link != null && link.isHierarchical()) {
                for (String name : link.getQueryParameterNames()) {
                    params.put(name, link.getQueryParameter(name));
                }
                params.put("~referring_link", link.toString());
            }
        } catch (JSONException e) {
            listener.onInitFinished(null, new BranchError(e.getMessage()));
            return;
        }
        listener.onInitFinished(params, null);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
