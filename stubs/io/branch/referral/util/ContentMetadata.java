// Stand-in for the Branch SDK (ContentMetadata): custom key-value metadata of a content item.
package io.branch.referral.util;

import java.util.HashMap;

/**
 * Metadata of a BranchUniversalObject.
 */
public final class ContentMetadata {

    /** Custom metadata. */
    public final HashMap<String, String> C = new HashMap<>();
}
