// Stand-in for the Branch SDK (BranchError): why a session could not be opened.
package io.branch.referral;

public final class h_2 {

    public final String a;

    public h_2(String message) {
        this.a = message;
    }
}
