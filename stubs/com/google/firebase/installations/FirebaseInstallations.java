// Stand-in for Firebase Installations: the app installation's id, kept in the app's preferences.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class FirebaseInstallations {

    private final SharedPreferences preferences;

    public FirebaseInstallations(Context context) {
        preferences = context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE);
    }

    public synchronized String getId() {
        String id = preferences.getString("fid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("fid", id).apply();
        }
        return id;
    }
}
