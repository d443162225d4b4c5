// Stand-in for the Branch SDK: BranchEvent, recorded instead of sent.
package na;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A Branch event with the content items it is about. Logged events are kept in {@link #LOGGED}. */
public class d_2 {

    public static final List<d_2> LOGGED = Collections.synchronizedList(new ArrayList<>());

    public final String eventName;
    public final List<BranchUniversalObject> f = new ArrayList<>();

    public d_2(a_2 standardEvent) {
        this.eventName = standardEvent.name();
    }

    public boolean c(Context context) {
        return LOGGED.add(this);
    }
}
