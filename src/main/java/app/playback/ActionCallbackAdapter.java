/*
 * Implements four unrelated callback interfaces on one class, and each one casts the shared target
 * to a different type. define writes a GraphQL mutation that sets the checkout email. onResult
 * picks UI feedback for an address screen. invoke passes playback parameters to a player listener.
 * onSuccess logs an incoming cloud message and chains another fetch. The caller must supply the
 * target type that matches the interface it uses the adapter through.
 */
package app.playback;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;

import java.util.Objects;

import app.shop.callbacks.BooleanResultCallback;
import app.shop.callbacks.CheckoutFieldsDefinition;
import graphql.AddressId;
import messaging.MessagingAnalytics;
import outline.DefinitionAppender;
import query.GraphQlWriter;
import app.display.ViewActionTask;
import storefront.RequestBuilder;
import util.ListenerSet;
import app.handlers.FailureAlertRunnable;

public final class ActionCallbackAdapter implements ListenerSet.Event, OnSuccessListener, BooleanResultCallback,
		RequestBuilder.MutationDefinition {
	/**
	 * Read as an email String in define, an activity in onResult, a PlayerState in invoke and a
	 * FirebaseMessaging in onSuccess; any other type throws ClassCastException when that method
	 * runs.
	 */
	public final Object target;

	public ActionCallbackAdapter(Object target) {
		this.target = target;
	}

	@Override
	public void define(RequestBuilder.MutationRequest request) {
		String email = (String) target;
		// Needs a checkout on the application instance, whose id becomes the checkoutId argument;
		// without one this line throws.
		AddressId checkoutId = MatkitApplication.instance.checkout.getId();
		request.addField("checkoutEmailUpdateV2");
		request.queryBuilder.append("(checkoutId:");
		GraphQlWriter.appendString(request.queryBuilder, checkoutId.id);
		request.queryBuilder.append(",email:");
		GraphQlWriter.appendString(request.queryBuilder, email.toString());
		request.queryBuilder.append(')');
		// Opens the selection set of the mutation field, which the last append of the method
		// closes; the user-error selection asks for code, field and message.
		request.queryBuilder.append('{');
		StringBuilder sb = request.queryBuilder;
		CheckoutFieldsDefinition fieldsDefinition = new CheckoutFieldsDefinition();
		sb.append("checkout");
		sb.append('{');
		DefinitionAppender.append(sb, fieldsDefinition, '}', ',', "checkoutUserErrors");
		sb.append('{').append("code").append(',').append("field");
		sb.append(',').append("message").append('}');
		request.queryBuilder.append('}');
	}

	@Override
	public void onResult(boolean success, Object[] results) {
		CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) target;
		Objects.requireNonNull(commonChooseAdressActivity);
		// A failure or null result shows the alert, unless the screen was opened from MY_ACCOUNT;
		// in that case control falls through and the same ViewActionTask as on success runs.
		if (!success || results == null) {
			String openedFrom = commonChooseAdressActivity.source;
			if (openedFrom == null || !openedFrom.equals("MY_ACCOUNT")) {
				commonChooseAdressActivity
						.runOnUiThread(
								new FailureAlertRunnable(
										commonChooseAdressActivity,
										3));
				return;
			}
		}
		commonChooseAdressActivity
				.runOnUiThread(
						new ViewActionTask(
								commonChooseAdressActivity,
								1));
	}

	@Override
	public void invoke(Object obj) {
		PlayerState playerState = (PlayerState) target;
		((Player.c) obj).d0(playerState.playbackParameters);
	}

	@Override
	public void onSuccess(Object obj) {
		FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
		CloudMessage cloudMessage = (CloudMessage) obj;
		com.google.firebase.messaging.a_2 store = FirebaseMessaging.l;
		Objects.requireNonNull(firebaseMessaging);
		if (cloudMessage != null) {
			MessagingAnalytics.logNotificationReceived(cloudMessage.getIntent());
			// Registers a fresh adapter over the same messaging instance, so the proxied result
			// comes back through this onSuccess and is logged as well when it is non-null.
			firebaseMessaging.d.rpc.getProxiedNotificationData()
					.addOnSuccessListener(
							firebaseMessaging.g,
							new ActionCallbackAdapter(firebaseMessaging));
		}
	}
}
