// Stand-in for the Branch SDK (BranchUniversalObject): the content an event or link refers to.
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public final class BranchUniversalObject {

    public String canonicalIdentifier;
    public CONTENT_INDEX_MODE contentIndexMode;
    public CONTENT_INDEX_MODE localIndexMode;
    public ContentMetadata contentMetadata;

    public enum CONTENT_INDEX_MODE {
        PUBLIC, PRIVATE
    }
}
