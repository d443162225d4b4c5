// Stand-in for the Branch SDK (BranchError): why a session could not be opened.
package io.branch.referral;

public final class BranchError {

    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
