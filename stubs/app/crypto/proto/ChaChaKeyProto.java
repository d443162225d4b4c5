// Stand-in for Tink's ChaCha20Poly1305Key protobuf message: parsed by the real message class in tink-android.
package app.crypto.proto;

import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import proto.KeyValue;

public final class ChaChaKeyProto {

    private final ChaCha20Poly1305Key message;

    private ChaChaKeyProto(ChaCha20Poly1305Key message) {
        this.message = message;
    }

    public static ChaChaKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return new ChaChaKeyProto(ChaCha20Poly1305Key.parseFrom(data, registry));
    }

    public int getVersion() {
        return message.getVersion();
    }

    /**
     * Tink's message returns the key bytes as a ByteString; this stub wraps them in a KeyValue.
     */
    public KeyValue getKeyValue() {
        return new KeyValue(message.getKeyValue());
    }
}
