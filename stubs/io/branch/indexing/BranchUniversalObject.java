// Stand-in for the Branch SDK (BranchUniversalObject): the content an event or link refers to.
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

/**
 * One content item: canonical id, index modes and metadata.
 */
public final class BranchUniversalObject {

    /** Canonical identifier. */
    public String a;
    /** Local index mode. */
    public b_2 m;
    /** Content index mode. */
    public b_2 p;
    public ContentMetadata l;

    /** Whether the content may be indexed publicly. */
    public enum b_2 {
        PUBLIC, PRIVATE
    }
}
