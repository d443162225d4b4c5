package app.handlers;

import com.matkit.base.activity.ScanActivity;

import app.handlers.AppUtils;

/**
 * Opens the Play Store listing of the given package.
 */
public final class OpenPlayStoreRunnable implements Runnable {

    public final ScanActivity.ScanResultListener owner;
    public final String packageName;

    /**
     * run() needs owner.activity to be set, since its
     * context opens the URL.
     */
    public OpenPlayStoreRunnable(ScanActivity.ScanResultListener owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        AppUtils.openUrl(owner.activity.getActivityContext(), "https://play.google.com/store/apps/details?id=" + packageName);
    }
}
