package model;

import android.net.Uri;

/** What the app was opened with (a deep link or a notification's link), handled once the start data is in place. */
public class LaunchData {
    public final Uri uri;

    public LaunchData(Uri uri) {
        this.uri = uri;
    }
}
