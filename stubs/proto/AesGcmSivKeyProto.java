// Stand-in for Tink's AesGcmSivKey protobuf message: parsed by the real message class in tink-android.
package proto;

import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class AesGcmSivKeyProto {

    private final AesGcmSivKey message;

    private AesGcmSivKeyProto(AesGcmSivKey message) {
        this.message = message;
    }

    public static AesGcmSivKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return new AesGcmSivKeyProto(AesGcmSivKey.parseFrom(data, registry));
    }

    public int getVersion() {
        return message.getVersion();
    }

    /**
     * The key bytes are wrapped in KeyValue instead of being returned as Tink's ByteString.
     */
    public KeyValue getKeyValue() {
        return new KeyValue(message.getKeyValue());
    }
}
