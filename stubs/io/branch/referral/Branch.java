// Stand-in for the Branch SDK (Branch): opens a session for the link the app was started with and hands its data to the listener.
package io.branch.referral;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class e_2 {

    // The link's query parameters become the link data, as a Branch link's data would.
    public static void initSession(a_2 listener, Uri link) {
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
            listener.b(null, new h_2(e.getMessage()));
            return;
        }
        listener.b(params, null);
    }

    public interface a_2 {
        void b(JSONObject referringParams, h_2 error);
    }
}
