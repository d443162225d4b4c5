/*
 * Implements four unrelated callback interfaces in one stateless class, so its three static
 * instances behave the same. b scores a decoder 1 when its name starts with OMX.google and 0
 * otherwise. d parses a serialized ChaCha20-Poly1305 key into a ChaChaKey. fromBundle rebuilds
 * selector settings from a Bundle, and a hands a bitmap to ga.a.
 */
package app.playback;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.crypto.ChaChaKey;
import app.crypto.ChaChaParameters;
import app.crypto.ChaChaSerialization;
import app.crypto.proto.ChaChaKeyProto;
import crypto.Key;
import crypto.SecretKeyAccess;
import keybytes.SecretBytes;
import app.selection.SelectorSettings;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.crypto.tink.internal.s_2;
import com.google.crypto.tink.internal.t_2;
import com.google.crypto.tink.internal.u_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.uxcam.internals.ej;
import com.uxcam.internals.ga;

import java.security.GeneralSecurityException;
import java.util.regex.Pattern;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

public final class PlayerCallbacks implements MediaCodecUtil.f_2, com.google.android.exoplayer2.Bundleable.Creator, com.google.crypto.tink.internal.b_2.a_2, ej {

    public static final PlayerCallbacks INSTANCE_CODEC = new PlayerCallbacks();

    public static final PlayerCallbacks INSTANCE_CRYPTO = new PlayerCallbacks();

    public static final PlayerCallbacks INSTANCE_LISTENER = new PlayerCallbacks();

    @Override
    public int b(Object o) {
        MediaCodecInfo decoderInfo =
                (MediaCodecInfo) o;
        Pattern pattern = MediaCodecUtil.a;
        // When this is the sorter of DecoderPriorityComparator, decoders whose names start with
        // OMX.google sort ahead of all others.
        return decoderInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public Key d(u_2 serialization, SecretKeyAccess access) throws GeneralSecurityException {
        s_2 protoSerialization = (s_2) serialization;
        com.google.crypto.tink.internal.n_2<ChaChaParameters, t_2> parametersSerializer = ChaChaSerialization.PARAMETERS_SERIALIZER;
        // Any other type URL throws IllegalArgumentException, not GeneralSecurityException.
        if (!protoSerialization.a.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            ChaChaKeyProto keyProto = ChaChaKeyProto.parseFrom(protoSerialization.c, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
            // Only version 0 keys are parsed; any other version reaches the
            // GeneralSecurityException below.
            if (keyProto.getVersion() == 0) {
                ChaChaParameters.Variant variant = ChaChaSerialization.toVariant(protoSerialization.e);
                byte[] keyBytes = keyProto.getKeyValue().q();
                // Access is checked before the raw key bytes are copied into SecretBytes.
                SecretKeyAccess.requireAccess(access);
                return ChaChaKey.create(variant, SecretBytes.copyFrom(keyBytes, access), protoSerialization.f);
            }
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Each call makes a new builder that reads the bundle and returns a new settings object.
        return new SelectorSettings.Builder(bundle, null).build();
    }

    @Override
    public void a(Bitmap bitmap) {
        ga.a(bitmap);
    }
}
