// Stand-in for Tink (internal Serialization): a key or parameters in serialized form.
package com.google.crypto.tink.internal;

/**
 * Marks a serialized key or parameters object; parsers cast it to the form they read.
 */
public interface u_2 {
}
