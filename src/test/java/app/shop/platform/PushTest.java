/*
 * Drives the messaging service, app start and screens to check push token registration, message
 * deep links, error reports and a few analytics hand-offs. token() starts the service with a
 * NEW_TOKEN intent whose rpc bundle carries one key, which is how tests feed either a registration
 * id or an error code. Authentication and the push-token post finish off the main thread, so token
 * tests poll the recorded server requests through count() and lastBody(). Other tests inspect
 * posted notifications, started activities, Bugsnag.sent and the analytics event list.
 */
package app.shop.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Pair;
import app.R;
import app.shop.AppTest;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Event;
import com.bugsnag.android.Severity;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.BranchActivity;
import com.matkit.base.activity.PreviewConfigActivity;
import com.matkit.base.activity.ScanActivity;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonProfileDetailActivity;
import com.matkit.base.service.FirebaseMessageService;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.fragment.Theme5CategoryFragment;
import com.uxcam.internals.fn;
import com.uxcam.internals.fs;
import com.uxcam.internals.ft;
import com.uxcam.internals.ga;
import events.RefreshEvent;
import java.time.Duration;
import io.swagger.client.model.InitialDataConfigDto;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import messaging.GmsRpc;
import messaging.MessagingAnalytics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import storefront.RequestBuilder;
import util.SettingsManager;

/** Push token registration, messages and deep links, error reports. */
public class PushTest extends AppTest {
    /**
     * The bundle holds one entry: registration_id with a token for success, or error with a code
     * for failure. startCommand(0, 1) delivers the intent as start id 1.
     */
    private ServiceController<FirebaseMessageService> token(String key, String value) {
        Bundle reply = new Bundle();
        reply.putString(key, value);
        Intent i = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("rpc", reply);
        return Robolectric.buildService(FirebaseMessageService.class, i).create().startCommand(0, 1);
    }

    /**
     * Index 1 of each recorded request is its path, compared exactly; the query is held
     * separately, at index 3.
     */
    private int count(String path) {
        return (int) server.requests().stream().filter(r -> r[1].equals(path)).count();
    }

    @Test
    public void push1_tokenRegistered() throws Exception {
        answer("rest/api_authenticate", "{\"token\":\"t1\"}");
        // A fixed ANDROID_ID lets the body's profile external_id be checked as d1.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
        token("registration_id", "fcm1");
        // Waits for both the post and the stored auth token, since each completes on another
        // thread.
        await(() -> count("/push/client/push-tokens") == 1 && MatkitApplication.instance.preferences.contains("authToken"));
        String body = lastBody("/push/client/push-tokens");
        assertTrue(body, body.contains("\"token\":\"fcm1\"") && body.contains("\"vendor\":\"FCM\""));
        // First request under /push; index 3 must carry company_id= and index 4 the doubled
        // application/json value.
        String[] push = server.requests().stream().filter(r -> r[1].startsWith("/push")).findFirst().get();
        assertTrue(push[3], push[3].contains("company_id=") && body.contains("\"profile\":{\"external_id\":\"d1\"}"));
        assertEquals("application/json;application/json", push[4]);
        assertTrue(body, body.contains("\"enablement_status\":\"AUTHORIZED\"") && body.contains("\"os_name\":\"Android\"") && body.contains("\"background\":\"AVAILABLE\"") && body.contains("\"device_id\":\""));
        assertEquals("t1", MatkitApplication.instance.authToken);
        // The next start reads it back.
        MatkitApplication.instance.authToken = null;
        // With the field cleared, onCreate must restore t1, showing the token was also kept in
        // preferences under authToken.
        MatkitApplication.instance.onCreate();
        assertEquals("t1", MatkitApplication.instance.authToken);
    }

    @Test
    public void push2_allowedAfterToken() throws Exception {
        // Notifications start disabled so the first post reports UNAUTHORIZED.
        var manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        manager.setNotificationsEnabled(false);
        Robolectric.buildService(FirebaseMessageService.class).create().get().onNewToken("fcm2");
        await(() -> count("/push/client/push-tokens") == 1);
        assertTrue(lastBody("/push/client/push-tokens").contains("UNAUTHORIZED"));
        // The main screen's permission answer sends the token again, now allowed.
        manager.setNotificationsEnabled(true);
        // Request code 1 with a result of 0, which is PERMISSION_GRANTED.
        Robolectric.buildActivity(Theme5MainActivity.class).setup().get().onRequestPermissionsResult(1, new String[0], new int[]{0});
        await(() -> count("/push/client/push-tokens") == 2);
        assertTrue(lastBody("/push/client/push-tokens").contains("\"AUTHORIZED\""));
    }

    @Test
    public void push3_sameTokenQueuedOnce() throws Exception {
        FirebaseMessageService service = Robolectric.buildService(FirebaseMessageService.class).create().get();
        service.onNewToken("fcm3");
        service.onNewToken("fcm3");
        // One sender thread sends the batch in order, so both fcm3 requests would be in before fcm4.
        service.onNewToken("fcm4");
        // Authenticate runs once per call, duplicate included, so a count of 3 shows every call
        // was handled; only the /push post is de-duplicated.
        await(() -> count("/api/authenticate") == 3 && lastBody("/push/client/push-tokens") != null
                && lastBody("/push/client/push-tokens").contains("fcm4"));
        // Index 2 holds the request body, where the token appears.
        assertEquals(1, server.requests().stream().filter(r -> r[1].startsWith("/push") && r[2].contains("fcm3")).count());
    }

    @Test
    public void push4_resetTokenRefused() {
        // The RST error must be logged under FirebaseMessaging as INSTANCE_ID_RESET, and no
        // request may be sent.
        token("error", "RST");
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.contains("INSTANCE_ID_RESET"));
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void push5_proxiedNotificationsLogged() {
        Rpc rpc = new Rpc();
        Intent a = new Intent("a"), b = new Intent("b");
        // Two proxied messages are queued before the messaging client exists.
        rpc.proxied.addAll(Arrays.asList(new CloudMessage(a), new CloudMessage(b)));
        // Runnable::run runs work inline, so creating the client is enough to log and remove the
        // queued messages before the checks.
        new FirebaseMessaging(new GmsRpc(rpc), Runnable::run);
        assertTrue(MessagingAnalytics.received.containsAll(Arrays.asList(a, b)));
        assertTrue(rpc.proxied.isEmpty());
    }

    private static Optional<Event> auth() {
        // Matches on a.s starting with "/authenticate " including the space.
        return Bugsnag.sent.stream().filter(v -> v.a.s.startsWith("/authenticate ")).findFirst();
    }

    @Test
    public void push9_authFailureReported() throws Exception {
        // Static list, cleared so events from earlier tests cannot match.
        Bugsnag.sent.clear();
        // No authenticate reply is registered here, so authentication fails, yet the push-token
        // post still goes out.
        token("registration_id", "fcm2");
        await(() -> count("/push/client/push-tokens") == 1 && auth().isPresent());
        Event e = auth().get();
        // The report must be a warning carrying channel, endpoint and response under Request
        // Detail, and no auth token may be stored.
        Map<String, Object> detail = e.metadata.get("Request Detail");
        assertEquals(Severity.WARNING, e.getSeverity());
        assertEquals("Storeline", detail.get("Channel"));
        assertEquals("/authenticate", detail.get("Endpoint"));
        assertTrue(detail.containsKey("Response"));
        assertNull(MatkitApplication.instance.authToken);
    }

    @Test
    public void push7_messageLinkOpensScreen() {
        // %24 is the URL-encoded $, so the query parameter is $deeplink_path, whose value
        // collections/sale becomes the launch URL.
        Intent msg = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "Sale")
                .putExtra("link", "https://shop.app.link/a?%24deeplink_path=collections/sale");
        Robolectric.buildService(FirebaseMessageService.class, msg).create().startCommand(0, 1);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The content intent is what a tap would send; BranchActivity is started with it.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        Activity branch = Robolectric.buildActivity(BranchActivity.class, open).setup().get();
        Intent next = shadowOf(branch).getNextStartedActivity();
        // BranchActivity forwards to ScanActivity with launchUrl and finishes; ScanActivity then
        // hands on to PreviewConfigActivity and finishes too.
        assertEquals("com.matkit.base.activity.ScanActivity", next.getComponent().getClassName());
        assertEquals("collections/sale", next.getStringExtra("launchUrl"));
        assertEquals("collections/sale", MatkitApplication.instance.deepLinkUrl);
        assertTrue(branch.isFinishing());
        Activity scan = Robolectric.buildActivity(ScanActivity.class, next).setup().get();
        assertEquals(PreviewConfigActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
        // Copy of the message without a link: one of the notifications must now open
        // PreviewConfigActivity directly.
        Intent bare = new Intent(msg);
        bare.removeExtra("link");
        Robolectric.buildService(FirebaseMessageService.class, bare).create().startCommand(0, 1);
        assertTrue(shadowOf(nm).getAllNotifications().stream().anyMatch(x -> PreviewConfigActivity.class.getName()
                .equals(shadowOf(x.contentIntent).getSavedIntent().getComponent().getClassName())));
    }

    @Test
    public void push11_uxcamItemHandedOn() {
        fs f = new fs();
        ft t = new ft();
        f.b(t);
        assertSame(t, f.items.get(0));
    }

    @Test
    public void push12_uxcamStringHandedOn() {
        fn f = new fn();
        f.c("s");
        assertEquals("s", f.values.get(0));
    }

    @Test
    public void push13_uxcamScreenCaptured() {
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        ga.capture(b);
        assertTrue(ga.frames.contains(b));
    }

    /**
     * Set by on() when a RefreshEvent arrives, which needs this instance registered with EventBus.
     */
    boolean refreshed;

    @Subscribe
    public void on(RefreshEvent e) {
        refreshed = true;
    }

    @Test
    public void push14_profileBackRefreshes() {
        // Registered only for this test and unregistered before asserting, so other tests do not
        // receive its events.
        EventBus.getDefault().register(this);
        Activity a = Robolectric.buildActivity(CommonProfileDetailActivity.class,
                new Intent().putExtra("fragment", Theme5CategoryFragment.class.getName())).setup().get();
        a.findViewById(R.id.backButton).performClick();
        // Runs main-looper work due within 50 ms so a posted refresh event is delivered before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        EventBus.getDefault().unregister(this);
        assertTrue(a.isFinishing() && refreshed);
    }

    @Test
    public void push10_shippingInfoLogged() throws Exception {
        // firebaseEnabled must be true for the checkout screen to log analytics.
        SettingsManager.getInstance().setConfig(new Gson().fromJson("{firebaseEnabled:true}", InitialDataConfigDto.class));
        // The current checkout id c1 matches the node id in the reply below.
        MatkitApplication.instance.setCheckout(new RequestBuilder.CheckoutNode(JsonParser.parseString("{id:c1}").getAsJsonObject()));
        // Express shipping at 5.0 EUR and one line of quantity 2 for product p1; the event's value
        // must be the shipping price 5.0, not the line total 2 × 9.5 = 19.0.
        answer("node", "{data:{node:{__typename:Checkout,id:c1,"
                + "shippingLine:{title:'Express',price:{amount:'5.0',currencyCode:'EUR'}},lineItems:{edges:[{node:"
                + "{title:'Cap',quantity:2,variant:{price:{amount:'9.5'},product:{id:'p1'}}}}]}}}}");
        CommonCheckoutActivity a = Robolectric.buildActivity(CommonCheckoutActivity.class).setup().get();
        a.showReview();
        // showReview posts work to the main looper; idle() runs it before the continue button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.continueButton).performClick();
        // Taken before the wait; the event must be appended to this same list.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(a).a.events;
        await(a::isFinishing);
        Pair<String, Bundle> e = events.get(events.size() - 1);
        assertEquals("add_shipping_info", e.first);
        assertEquals("Express", e.second.getString("shipping_tier"));
        assertEquals("EUR", e.second.getString("currency"));
        assertEquals("5.0", e.second.getString("value"));
        assertEquals("p1", ((Bundle) e.second.getParcelableArray("items")[0]).getString("item_id"));
        // The quantity is stored as a long, so getLong must read 2.
        assertEquals(2, ((Bundle) e.second.getParcelableArray("items")[0]).getLong("quantity"));
    }
}
