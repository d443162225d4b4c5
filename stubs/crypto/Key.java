// Stand-in for Tink (Key): a parsed key; each subclass holds the real Tink key.
package crypto;

/**
 * A key parsed from its serialized form.
 */
public abstract class Key {

    /** The real Tink key, usable with the real Tink primitives and for key comparison. */
    public abstract com.google.crypto.tink.Key tinkKey();
}
