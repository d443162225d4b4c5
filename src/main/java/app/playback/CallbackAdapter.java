/*
 * Implements four callback interfaces on one class, and each casts target to its own type. then
 * turns a messaging RPC reply bundle into a token string or an exception. onResult and onComplete
 * move result flags onto the main thread for basket, search-filter or category screens. invoke
 * hands the selected tracks to a player listener.
 */
package app.playback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.fragment.filters.FilterCategoriesFragment;

import java.io.IOException;
import java.util.Objects;

import app.shop.callbacks.BooleanResultCallback;
import shared.CompletionCallback;
import fragmenttasks.CategoriesResultRunnable;
import messaging.GmsRpc;
import uitasks.BasketResultRunnable;
import uitasks.SearchFilterRunnable;
import util.ListenerSet;

public final class CallbackAdapter implements ListenerSet.Event, Continuation, BooleanResultCallback, CompletionCallback {
	public final int mode;
	/**
	 * Cast differently by each callback; only onComplete reads mode.
	 */
	public final Object target;

	public CallbackAdapter(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public Object then(Task task) {
		try {
			Objects.requireNonNull((GmsRpc) target);
			Bundle bundle = (Bundle) task.getResult(IOException.class);
			// Keys are checked in order: registration_id, then unregistered, then error. A bundle
			// with only error=RST throws INSTANCE_ID_RESET. Any other error value becomes the
			// exception message. A bundle with no such keys logs a warning and throws
			// SERVICE_NOT_AVAILABLE, the same as a null bundle.
			if (bundle == null) {
				throw new IOException("SERVICE_NOT_AVAILABLE");
			}
			String token = bundle.getString("registration_id");
			if (token == null) {
				token = bundle.getString("unregistered");
				if (token == null) {
					String error = bundle.getString("error");
					if ("RST".equals(error)) {
						throw new IOException("INSTANCE_ID_RESET");
					}
					if (error != null) {
						throw new IOException(error);
					}
					Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
					throw new IOException("SERVICE_NOT_AVAILABLE");
				}
			}
			return token;
		} catch (Throwable th) {
			// Every failure, including the checked IOException, leaves then unwrapped.
			throw rethrowUnchecked(th);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
		// T is erased, so the cast checks nothing at runtime and th escapes with its own type.
		throw (T) th;
	}

	@Override
	public void onResult(boolean success, Object[] results) {
		CompletionCallback listener = (CompletionCallback) target;
		boolean basketActive = CommonBasketActivity.isVisible;
		// Posting to the main looper runs the runnable on the UI thread, whichever thread reported
		// the result.
		new Handler(Looper.getMainLooper()).post(new BasketResultRunnable(success, listener));
	}

	@Override
	public void onComplete(boolean bool) {
		switch (mode) {
			case 3:
				CommonSearchFilterActivity commonSearchFilterActivity = (CommonSearchFilterActivity) target;
				Objects.requireNonNull(commonSearchFilterActivity);
				// Mode 3 posts only on true; a false result does nothing.
				if (bool) {
					new Handler(Looper.getMainLooper()).post(new SearchFilterRunnable(commonSearchFilterActivity, 2));
				}
				break;
			default:
				FilterCategoriesFragment filterCategoriesFragment = (FilterCategoriesFragment) target;
				// Skips the update once the fragment is detached, because getActivity then returns
				// null.
				if (filterCategoriesFragment.getActivity() != null) {
					filterCategoriesFragment.getActivity().runOnUiThread(new CategoriesResultRunnable(filterCategoriesFragment, bool));
				}
				break;
		}
	}

	@Override
	public void invoke(Object obj) {
		PlayerState playerState = (PlayerState) target;
		((Player.c) obj).m(playerState.trackSelectorResult.tracks);
	}
}
