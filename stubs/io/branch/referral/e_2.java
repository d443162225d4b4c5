// Stand-in for the Branch SDK (Branch): only its session-init listener is used.
package io.branch.referral;

import org.json.JSONObject;

/**
 * The SDK entry point.
 */
public final class e_2 {

    private e_2() {
    }

    /**
     * Opens a session for the link an activity was started with and gives its data to the
     * listener: "$canonical_url" is the link, each query parameter (e.g. "$deeplink_path") is
     * copied; no link gives empty data.
     */
    public static void initSession(a_2 listener, android.net.Uri link) {
        JSONObject params = new JSONObject();
        try {
            if (link != null) {
                params.put("$canonical_url", link.toString());
                for (String name : link.getQueryParameterNames()) {
                    params.put(name, link.getQueryParameter(name));
                }
            }
        } catch (org.json.JSONException e) {
            listener.b(null, new h_2(e.getMessage()));
            return;
        }
        listener.b(params, null);
    }

    /** Gets the link data of the opened session, or the error that stopped it. */
    public interface a_2 {
        void b(JSONObject referringParams, h_2 error);
    }
}
