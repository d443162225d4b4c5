// Stand-in for the Branch SDK: BRANCH_STANDARD_EVENT, the standard event names.
package na;

/** Branch's standard events. */
public enum a_2 {
    RATE
}
