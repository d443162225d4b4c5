package app.shop.product;

import static app.R.id.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.*;
import com.adjust.sdk.Adjust;
import com.google.gson.Gson;
import com.matkit.base.activity.CommonCreateReviewListActivity;
import io.swagger.client.model.InitialDataConfigDto;
import java.util.List;
import org.junit.*;
import util.SettingsManager;

/** Write-review screen: checks, posting with analytics, server error, back. */
public class ReviewTest extends Base {
	CommonCreateReviewListActivity a;

	@Before
	public void open() {
		SettingsManager.getInstance().setConfig(new Gson().fromJson("{eventTrackingEnabled:true,adjustEnabled:true,branchIOEnabled:true,adjustEventTokens:{order_viewed:t}}", InitialDataConfigDto.class));
		a = start(CommonCreateReviewListActivity.class, new Intent().putExtra("productId", "7"));
	}

	void send(String email) {
		((RatingBar) a.findViewById(ratingBar)).setRating(4);
		for (int id : new int[]{titleInput, bodyInput, nameInput, emailInput}) {
			((TextView) a.findViewById(id)).setText(id == emailInput ? email : "Good");
		}
		click(a, sendButton);
	}

	static <T> T last(List<T> l) {
		return l.get(l.size() - 1);
	}

	@Test
	public void prod27_postReview() throws Exception {
		answer("rest/api_integration_productReview", "");
		send("a@b.co");
		await(a::isFinishing);
		assertTrue(lastBody("/api/integration/productReview").contains("\"rating\":4"));
		assertEquals("7", last(za.a_2.b().events).getValue().get("id"));
		assertEquals("review_create", last(Adjust.trackedEvents).callbackParameters.get("action"));
		assertEquals("RATE", last(na.d_2.LOGGED).eventName);
	}

	@Test
	public void prod27_emptyField() throws Exception {
		send("");
		assertEquals(a.getString(app.R.string.application_alert_message_please_fill), alert());
		assertTrue(server.requests().isEmpty());
	}

	@Test
	public void prod26_serverError() throws Exception {
		send("a@b.co");
		assertEquals(a.getString(app.R.string.ann_error_has_occured), alert());
		assertFalse(a.isFinishing());
	}

	@Test
	public void prod25_back() {
		click(a, backButton);
		assertTrue(a.isFinishing());
	}
}
