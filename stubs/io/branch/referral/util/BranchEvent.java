// Stand-in for the Branch SDK: BranchEvent, recorded instead of sent.
package io.branch.referral.util;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A Branch event with the content items it is about. Logged events are kept in {@link #LOGGED}. */
public class BranchEvent {

    public static final List<BranchEvent> LOGGED = Collections.synchronizedList(new ArrayList<>());

    public final String eventName;
    public final List<BranchUniversalObject> contentItems = new ArrayList<>();

    public BranchEvent(BRANCH_STANDARD_EVENT standardEvent) {
        this.eventName = standardEvent.name();
    }

    public boolean logEvent(Context context) {
        return LOGGED.add(this);
    }
}
