// Stand-in for Tink (Key): a parsed key; each subclass holds the real Tink key.
package crypto;

public abstract class Key {

    public abstract com.google.crypto.tink.Key tinkKey();
}
