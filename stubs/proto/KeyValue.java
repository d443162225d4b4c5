// Stand-in for Tink's shaded protobuf ByteString as the key messages return it (size, q = toByteArray).
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class KeyValue {

    private final ByteString bytes;

    public KeyValue(ByteString bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.size();
    }

    public byte[] q() {
        return bytes.toByteArray();
    }
}
