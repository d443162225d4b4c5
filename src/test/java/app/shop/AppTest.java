/*
 * Gives each Robolectric test an empty Realm and a stub HTTP server that answers from JSON files
 * in a temporary folder. Helpers poll the main looper, inspect the latest dialog and started
 * activity, and read recorded request bodies. The server's address reaches the app through the
 * shop.server system property, which is set before each test.
 */
package app.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;

/** Base of the app's tests: the server stand-in answers from files the test writes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        // Realm is emptied both before and after each test, so no stored customer or settings
        // carry over between tests.
        io.realm.Realm.getDefaultInstance().deleteAll();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // The rest subfolder holds answers for REST paths such as rest/api_config_initialData.
        new File(folder.getRoot(), "rest").mkdir();
        server = new StubServer(folder.getRoot());
        // start() yields the port that the app is pointed at.
        System.setProperty("shop.server", "http://127.0.0.1:" + server.start());
    }

    @After
    public void stopServer() {
        io.realm.Realm.getDefaultInstance().deleteAll();
        server.stop();
    }

    /** Answers a GraphQL root field ("customerAccessTokenCreate") or a REST path ("rest/api_config_initialData"). */
    protected void answer(String name, String json) throws IOException {
        Files.write(new File(folder.getRoot(), name + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Wraps the payload as the data of one GraphQL root field; for example, data("x","{}") writes
     * x.json containing {data:{x:{}}}.
     */
    protected void data(String field, String payload) throws IOException { answer(field, "{data:{" + field + ":" + payload + "}}"); }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 times with 25 ms sleeps, about ten seconds, then idles once more and
        // returns without failing; until adds the assertion.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void until(BooleanSupplier done) throws InterruptedException { await(done); assertTrue(done.getAsBoolean()); }

    protected static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    /**
     * Counts only app alerts, that is, dialogs that contain the alertMessage view.
     */
    protected static boolean shown() { return dialog() != null && dialog().isShowing() && dialog().findViewById(app.R.id.alertMessage) != null; }

    protected static void ok() { dialog().findViewById(app.R.id.alertButton).performClick(); }

    protected static Intent next() { return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); }

    /** Body of the last request to the path ("/graphql", "/api/..."), or null. */
    protected String lastBody(String path) {
        String body = null;
        for (String[] request : server.requests()) {
            // Keeps the last matching request; request[1] is the path and request[2] the body.
            if (request[1].equals(path)) {
                body = request[2];
            }
        }
        return body;
    }
}
