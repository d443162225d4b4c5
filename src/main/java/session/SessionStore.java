package session;

/**
 * Where a backend session token is kept.
 */
public enum SessionStore {
    /** The app's own preferences. */
    DEFAULT
}
