// Stand-in for Tink's shaded protobuf ByteString as the key messages return it (size, q = toByteArray).
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;

/**
 * The key_value field of a key message.
 */
public final class KeyValue {

    private final ByteString bytes;

    public KeyValue(ByteString bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.size();
    }

    /** A copy of the bytes. */
    public byte[] q() {
        return bytes.toByteArray();
    }
}
