package app.shop.product;

import android.app.*;
import android.content.Intent;
import android.widget.TextView;
import app.shop.AppTest;
import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the product area's tests. */
abstract class Base extends AppTest {
	<T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	void drop(String name) {
		new File(folder.getRoot(), "rest/api_" + name + ".json").delete();
	}

	String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	boolean alerted() {
		return ShadowDialog.getLatestDialog() instanceof Dialog && !(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}

	String alert() throws Exception {
		await(this::alerted);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(app.R.id.alertMessage)).getText().toString();
	}
}
