package session;

/** Where a backend session token is kept. */
public enum SessionStore {
    DEFAULT
}
