package app.handlers;

import com.matkit.base.activity.ScanActivity;

import util.CommonFunctions;

/**
 * Opens the app's Play Store listing.
 */
public final class OpenPlayStoreRunnable implements Runnable {

    public final ScanActivity.ScanResultListener owner;

    /**
     * The package name argument is not kept; run() needs owner.activity to be set, since its
     * context opens the URL.
     */
    public OpenPlayStoreRunnable(ScanActivity.ScanResultListener owner, String packageName) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonFunctions.openUrl(owner.activity.getContext(), "https://play.google.com/store/apps/details?id=com.example.app");
    }
}
