// Stand-in for Firebase Installations: the installations component, made from the app's context.
package com.google.firebase.installations;

import android.content.Context;

public final class FirebaseInstallations {

    public FirebaseInstallations(Context context) {
    }
}
