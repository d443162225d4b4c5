/*
 * Checks one behaviour per test across several app parts. Key serializations must parse back into
 * equal Tink keys, and must be refused without secret access or with the wrong type URL. The
 * component runtime must hand out its executors and its installations and analytics objects, and
 * deferred and set providers must fill in as expected. Gson-read maps must keep insertion order,
 * barcode text modes must be chosen and bad characters refused, callbacks must land on the main
 * looper, and alert buttons must close their dialog. chacha() and serial() build the key
 * serializations the first four tests feed to the parsers, while network-backed tests register a
 * reply with answer() and then poll with await().
 */
package app.shop.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import app.R;
import app.callbacks.MultiTaskRunnable;
import app.callbacks.ProviderRunnable;
import app.callbacks.TextModeSelector;
import app.components.ListHolder;
import app.components.Provider;
import app.inject.FutureValue;
import app.playback.PlayerCallbacks;
import app.playback.MultiParserFactory;
import app.shop.AppTest;
import app.shop.callbacks.CheckoutApi;
import app.shop.callbacks.ReviewSortRepository;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.AesGcmSivKey;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.s_2;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.matkit.base.activity.CommonShowcaseUrlActivity;
import com.matkit.base.activity.PreviewConfigActivity;
import crypto.SecretKeyAccess;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import org.junit.Test;
import org.robolectric.Robolectric;
import util.AlertDialogBuilder;
import util.SettingsManager;

/** Key parsing, the component runtime started with the app, Gson maps, barcode mode choice. */
public class PlatformTest extends AppTest {
    /**
     * Key bytes shared by chacha() and plat1's expected key. Both sides must use this same array,
     * or equalsKey fails; 32 bytes is the ChaCha20-Poly1305 key size.
     */
    static final byte[] RAW = new byte[32];
    /**
     * Passed as the secret access to the parsers; plat1_noSecretAccessRefused passes null in its
     * place and expects the parse to be refused.
     */
    static final SecretKeyAccess ACCESS = new SecretKeyAccess(InsecureSecretKeyAccess.get());

    /**
     * Builds the ChaCha20-Poly1305 key proto from RAW and hands it to serial() with the TINK
     * prefix and key id 7, which plat1 matches; plat2 reuses it as a key of the wrong type.
     */
    static s_2 chacha() throws Exception {
        ByteString proto = com.google.crypto.tink.proto.ChaCha20Poly1305Key.newBuilder()
                .setKeyValue(ByteString.copyFrom(RAW)).build().toByteString();
        return serial("ChaCha20Poly1305Key", proto, OutputPrefixType.TINK, 7);
    }

    /**
     * The type is appended to the Tink type URL base, so "ChaCha20Poly1305Key" becomes
     * type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key, recorded as symmetric material
     * with the given prefix and id. The id is null for RAW output, as plat2 passes.
     */
    static s_2 serial(String type, ByteString proto, OutputPrefixType prefix, Integer id) throws Exception {
        return new s_2(ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink." + type, proto,
                KeyData.KeyMaterialType.SYMMETRIC, prefix, id));
    }

    @Test
    public void plat1_chachaKeyRoundTrip() throws Exception {
        ChaCha20Poly1305Key key = ChaCha20Poly1305Key.create(ChaCha20Poly1305Parameters.Variant.TINK,
                SecretBytes.copyFrom(RAW, InsecureSecretKeyAccess.get()), 7);
        // equalsKey compares parameters, key bytes and id, so an id other than 7 or a prefix other
        // than TINK on the serialization would fail here.
        assertTrue(key.equalsKey(PlayerCallbacks.INSTANCE_CRYPTO.d(chacha(), ACCESS).tinkKey()));
    }

    @Test(expected = GeneralSecurityException.class)
    public void plat1_noSecretAccessRefused() throws Exception {
        PlayerCallbacks.INSTANCE_CRYPTO.d(chacha(), null);
    }

    @Test
    public void plat2_aesGcmSivKeyRoundTrip() throws Exception {
        // 16 bytes matches setKeySizeBytes(16); NO_PREFIX on the key side pairs with
        // OutputPrefixType.RAW and a null id on the serialization side.
        byte[] raw = new byte[16];
        AesGcmSivKey key = AesGcmSivKey.builder().setKeyBytes(SecretBytes.copyFrom(raw, InsecureSecretKeyAccess.get()))
                .setParameters(AesGcmSivParameters.builder().setKeySizeBytes(16)
                        .setVariant(AesGcmSivParameters.Variant.NO_PREFIX).build()).build();
        ByteString proto = com.google.crypto.tink.proto.AesGcmSivKey.newBuilder()
                .setKeyValue(ByteString.copyFrom(raw)).build().toByteString();
        assertTrue(key.equalsKey(MultiParserFactory.FIRST.d(serial("AesGcmSivKey", proto, OutputPrefixType.RAW, null), ACCESS).tinkKey()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void plat2_wrongTypeUrlRefused() throws Exception {
        // A ChaCha20 serialization given to the parser plat2 uses for AES-GCM-SIV must throw
        // IllegalArgumentException rather than return a key.
        MultiParserFactory.FIRST.d(chacha(), ACCESS);
    }

    @Test
    public void plat3_4_executors() {
        FirebaseApp app = FirebaseApp.getInstance();
        // Executors are looked up by name; both must be scheduled executors and must be distinct
        // instances.
        Object blocking = app.get("Blocking");
        assertTrue(blocking instanceof ScheduledExecutorService && app.get("Background") instanceof ScheduledExecutorService);
        assertNotSame(blocking, app.get("Background"));
    }

    @Test
    public void plat5_installationsComponent() {
        assertNotNull(FirebaseApp.getInstance().get(FirebaseInstallations.class));
    }

    @Test
    public void plat6_analyticsConnector() {
        // A null context still has to yield the same object the app's registry returns, so both
        // lookups share one analytics instance.
        assertSame(FirebaseAnalytics.getInstance(null), FirebaseApp.getInstance().get(FirebaseAnalytics.class));
    }

    @Test
    public void plat8_deferredProvidedOnce() {
        Object[] handled = {null};
        // The callback reads the value back through the provider itself, so it passes only if the
        // value is set before the callback runs.
        Provider p = new Provider(provider -> handled[0] = provider.get());
        FutureValue<Object> value = () -> "v";
        new MultiTaskRunnable(p, value, 1).run();
        assertEquals("v", p.get());
        assertEquals("v", handled[0]);
        // A second delivery to the same provider must throw IllegalStateException, so a deferred
        // value can be set only once.
        assertThrows(IllegalStateException.class, new MultiTaskRunnable(p, value, 1)::run);
    }

    @Test
    public void plat9_lazySetProviders() {
        // Starts empty; values added before the first get() wait in pending.
        ListHolder set = new ListHolder(Collections.emptyList());
        new ProviderRunnable(set, (FutureValue<Object>) () -> "a", 1).run();
        assertEquals(1, set.pending.size());
        // The first get() takes in pending values; b, added after it, must still show up in later
        // reads.
        set.get();
        new ProviderRunnable(set, (FutureValue<Object>) () -> "b", 1).run();
        assertTrue(set.get().contains("a") && set.get().contains("b"));
    }

    @Test
    public void plat10_dtoMapsKeepOrder() throws Exception {
        // Keys arrive as b then a, out of sorted order, so a sorted map would list [a, b] and fail
        // the last check.
        answer("rest/api_config_initialData", "{\"adjustEventTokens\":{\"b\":\"1\",\"a\":\"2\"}}");
        Robolectric.buildActivity(PreviewConfigActivity.class).setup();
        // The config is loaded asynchronously once the preview screen starts, so the test polls
        // for it.
        await(() -> SettingsManager.getInstance().getConfig().getAdjustEventTokens() != null);
        Map<String, String> tokens = SettingsManager.getInstance().getConfig().getAdjustEventTokens();
        // The exact class is checked, not just Map, so a map type that does not keep insertion
        // order fails.
        assertSame(LinkedHashMap.class, tokens.getClass());
        assertEquals("[b, a]", tokens.keySet().toString());
    }

    @Test
    public void plat13_barcodeModeChosen() {
        // Eight digits must pick mode 0 and ten capital letters mode 1, with the same trailing
        // arguments in both calls.
        assertEquals(0, TextModeSelector.chooseMode("12345678", 0, 0));
        assertEquals(1, TextModeSelector.chooseMode("ABCDEFGHIJ", 0, 0));
    }

    @Test
    public void plat14_illegalCharacterRefused() {
        // The message carries the character and its code as four lowercase hex digits, so é
        // (U+00E9) reads 0x00e9.
        assertEquals("Illegal character: \u00e9 (0x00e9)", assertThrows(IllegalArgumentException.class,
                () -> TextModeSelector.throwIllegalCharacter('\u00e9')).getMessage());
    }

    @Test
    public void plat25_boolResultOnMainThread() throws Exception {
        // Slot 0 holds the result, slot 1 the looper the callback ran on.
        Object[] got = new Object[2];
        // onResult is called from a new thread, so finding the main looper in slot 1 shows the
        // result was moved to the main thread.
        new Thread(() -> new ReviewSortRepository.MainThreadBoolCallback(ok -> { got[0] = ok; got[1] = Looper.myLooper(); })
                .onResult(true)).start();
        await(() -> got[0] != null);
        assertEquals(true, got[0]);
        assertSame(Looper.getMainLooper(), got[1]);
    }

    @Test
    public void plat19_checkoutResultOnMainThread() throws Exception {
        answer("checkoutCustomerDisassociateV2", "{data:{checkoutCustomerDisassociateV2:{checkout:{id:'C'}}}}");
        Object[] got = new Object[2];
        // The reply is read off the main thread; the callback must still run on the main looper.
        CheckoutApi.fetchCheckout("C", (ok, args) -> { got[0] = ok; got[1] = Looper.myLooper(); });
        await(() -> got[0] != null);
        assertEquals(true, got[0]);
        assertSame(Looper.getMainLooper(), got[1]);
    }

    @Test
    public void plat33_34_35_36_alertButtonsClose() {
        AlertDialogBuilder b = new AlertDialogBuilder(Robolectric.setupActivity(CommonShowcaseUrlActivity.class));
        boolean[] ran = {false};
        // Single-button alert: its button must dismiss the dialog.
        b.showIconAlert(R.drawable.warning_icon, "T", "M", "OK", null, false);
        b.alertBuilder.getButton().performClick();
        assertFalse(b.alertBuilder.dialog.isShowing());
        b.showConfirmDialog("T", "M", () -> ran[0] = true, "OK", "NO");
        // The second button is NO: it dismisses without running the action.
        b.alertBuilder.getSecondButton().performClick();
        assertFalse(ran[0] || b.alertBuilder.dialog.isShowing());
        b.showConfirmDialog("T", "M", () -> ran[0] = true, "OK", "NO");
        // OK runs the action and dismisses.
        b.alertBuilder.getButton().performClick();
        assertTrue(ran[0] && !b.alertBuilder.dialog.isShowing());
        // With the trailing flag true, the button must still close the dialog.
        b.showAlert("T", "M", "OK", null, true);
        b.alertBuilder.getButton().performClick();
        assertFalse(b.alertBuilder.dialog.isShowing());
    }
}
