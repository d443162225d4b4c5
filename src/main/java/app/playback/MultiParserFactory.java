/*
 * Serves three roles, chosen by which interface method is called: turning a serialized AES-GCM-SIV
 * key into a Key, rebuilding a PercentageRating from a Bundle, and appending a ProductVariant
 * inline fragment to a GraphQL selection. The kind value given to FIRST, SECOND and THIRD is
 * stored but read by none of these methods, so the three instances behave alike.
 */
package app.playback;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PercentageRating;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import aead.AesGcmSivKey;
import aead.AesGcmSivParameters;
import aead.AesGcmSivProtoSerialization;
import crypto.Key;
import crypto.SecretKeyAccess;
import query.GraphQlWriter;
import keybytes.SecretBytes;
import proto.AesGcmSivKeyProto;
import storefront.RequestBuilder;
import util.Assertions;

public final class MultiParserFactory implements Bundleable.Creator, com.google.crypto.tink.internal.b_2.a_2,
		RequestBuilder.ModelAppender {
	public static final MultiParserFactory FIRST = new MultiParserFactory(0);
	public static final MultiParserFactory SECOND = new MultiParserFactory(1);
	public static final MultiParserFactory THIRD = new MultiParserFactory(2);

	public final int kind;

	public MultiParserFactory(int kind) {
		this.kind = kind;
	}

	/**
	 * Accepts only AesGcmSivKey type URLs, version 0 and 16- or 32-byte keys. Protobuf parse
	 * errors become GeneralSecurityException.
	 */
	@Override
	public Key d(
			com.google.crypto.tink.internal.u_2 serializedKey, SecretKeyAccess outputPrefixType)
			throws GeneralSecurityException {
		com.google.crypto.tink.internal.s_2 protoKey = (com.google.crypto.tink.internal.s_2) serializedKey;
		com.google.crypto.tink.internal.n_2<AesGcmSivParameters, com.google.crypto.tink.internal.t_2> parametersParser =
				AesGcmSivProtoSerialization.PARAMETERS_PARSER;
		// A wrong type URL throws IllegalArgumentException rather than GeneralSecurityException,
		// so it is not covered by the declared checked exception.
		if (!protoKey.a.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
			throw new IllegalArgumentException(
					"Wrong type URL in call to AesGcmSivParameters.parseParameters");
		}
		try {
			// The bytes in protoKey.c are parsed with an empty extension registry, and malformed
			// bytes land in the catch below.
			AesGcmSivKeyProto format =
					AesGcmSivKeyProto.parseFrom(
							protoKey.c,
							ExtensionRegistryLite.getEmptyRegistry());
			// A nonzero version stops parsing before the key size is examined, so a version-1 key
			// of any size fails with this message.
			if (format.getVersion() != 0) {
				throw new GeneralSecurityException("Only version 0 keys are accepted");
			}
			// For example, a 24-byte key value fails here; only exactly 16 or 32 bytes pass.
			int keySize = format.getKeyValue().size();
			if (keySize != 16 && keySize != 32) {
				throw new InvalidAlgorithmParameterException(
						String.format(
								"Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize));
			}
			Integer keyByteLength = keySize;
			// Field e of the serialized key is mapped to a variant by toVariant before the
			// parameters are built.
			AesGcmSivParameters.Variant variant = AesGcmSivProtoSerialization.toVariant(protoKey.e);
			if (keyByteLength == null) {
				throw new GeneralSecurityException("Key size is not set");
			}
			// Parameters are built from the checked key size and the variant, with null as the
			// third argument.
			AesGcmSivParameters parameters = new AesGcmSivParameters(keyByteLength, variant, null);
			AesGcmSivKey.Builder aesGcmSivKeyBuilder = new AesGcmSivKey.Builder(null);
			aesGcmSivKeyBuilder.parameters = parameters;
			byte[] keyBytes = format.getKeyValue().q();
			// Key bytes are copied only after the access token passes requireAccess.
			SecretKeyAccess.requireAccess(outputPrefixType);
			aesGcmSivKeyBuilder.keyBytes =
					SecretBytes.copyFrom(keyBytes, outputPrefixType);
			// The id requirement is taken unchanged from the serialized key.
			aesGcmSivKeyBuilder.idRequirement = protoKey.f;
			return aesGcmSivKeyBuilder.build();
		} catch (InvalidProtocolBufferException e) {
			throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
		}
	}

	@Override
	public Bundleable fromBundle(Bundle bundle) {
		int ratingField = PercentageRating.h;
		// Keys are the indices in base 36, so "0" and "1". The value under "0" must be 1; a
		// missing value defaults to -1 and fails.
		Assertions.checkArgument(bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1) == 1);
		float percent = bundle.getFloat(Integer.toString(1, Character.MAX_RADIX), -1f);
		// A missing percent (-1) yields the no-argument rating.
		return percent == -1f ? new PercentageRating() : new PercentageRating(percent);
	}

	@Override
	public void appendFields(RequestBuilder.SelectionBuilder query) {
		// The closing brace below ends this inline fragment. Field order follows the calls.
		query.onType("ProductVariant");
		// The fragment and the query write into the same builder, so appends through either one
		// interleave in call order, and the braces after selectedOptions form its subselection.
		GraphQlWriter<RequestBuilder.ProductVariantQuery> fragment = new RequestBuilder.ProductVariantQuery(query.builder);
		fragment.addField("selectedOptions");
		query.builder.append('{').append("name").append(',').append("value").append('}');
		fragment.addField("availableForSale");
		fragment.addField("quantityAvailable");
		query.builder.append('}');
	}
}
