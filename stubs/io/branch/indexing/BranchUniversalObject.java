// Stand-in for the Branch SDK (BranchUniversalObject): the content an event or link refers to.
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public final class BranchUniversalObject {

    public String a;
    public b_2 m;
    public b_2 p;
    public ContentMetadata l;

    public enum b_2 {
        PUBLIC, PRIVATE
    }
}
