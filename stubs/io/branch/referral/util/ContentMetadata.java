// Stand-in for the Branch SDK (ContentMetadata): custom key-value metadata of a content item.
package io.branch.referral.util;

import java.util.HashMap;

public final class ContentMetadata {

    public final HashMap<String, String> customMetadata = new HashMap<>();
}
