// Stand-in for the Branch SDK (BranchError): why a session could not be opened.
package io.branch.referral;

/**
 * An SDK error.
 */
public final class h_2 {

    /** The message. */
    public final String a;

    public h_2(String message) {
        this.a = message;
    }
}
