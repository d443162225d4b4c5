package app.handlers;

import android.os.Bundle;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import io.realm.exceptions.RealmException;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import model.StoreSettings;
import util.SettingsManager;

/**
 * Small shared helpers; also supplies the scheduled executor component.
 */
public final class AppUtils implements ComponentFactory {

    /**
     * Shared instance; the factory holds no state.
     */
    public static final AppUtils instance = new AppUtils();

    @Override
    public Object create(ComponentContainer container) {
        // The value from ExecutorsRegistrar.c is cast to ScheduledExecutorService, so a value of
        // any other type throws here.
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }

    /**
     * Returns a new Bundle with a single string key-value pair.
     *
     * @param key   Bundle key.
     * @param value String value.
     * @return Populated Bundle.
     */
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Calls {@code d()} on the given realm and returns a {@link RealmException} with the given message.
     *
     * @param store   The realm instance.
     * @param message Exception message.
     * @return RealmException with message.
     */
    public static RealmException createRealmException(io.realm.a_2 store, String message) {
        // d() runs before the exception is built. The exception is only returned, so callers must
        // throw it themselves.
        store.d();
        return new RealmException(message);
    }

    /**
     * Appends three strings to the given StringBuilder.
     *
     * @param sb The target StringBuilder.
     * @param a  First string.
     * @param b  Second string.
     * @param c  Third string.
     */
    public static void appendAll(
            StringBuilder sb,
            String a,
            String b,
            String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    /**
     * Returns the store settings feature flag.
     */
    public static boolean isFlagEnabled() {
        // Only checks that a settings instance exists, throwing NullPointerException if not; the
        // flag itself is read statically from StoreSettings.
        Objects.requireNonNull(SettingsManager.getInstance());
        return StoreSettings.isFeatureEnabled();
    }
}
