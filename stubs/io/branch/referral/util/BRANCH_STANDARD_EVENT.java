// Stand-in for the Branch SDK: BRANCH_STANDARD_EVENT, the standard event names.
package io.branch.referral.util;

/** Branch's standard events. */
public enum BRANCH_STANDARD_EVENT {
    RATE
}
