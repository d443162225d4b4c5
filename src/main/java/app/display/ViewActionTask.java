/*
 * Runs one of several view or screen actions on a target object, picked by the integer task type
 * given at construction. Type 0 tears down a spherical surface view's surface. Types 1 to 3 finish
 * an activity, finish login or restart scanning. Any other value refreshes an order fragment. Each
 * case casts the target to the type it expects, so a target that does not match its type throws
 * ClassCastException when run.
 */
package app.display;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.ScanActivity;
import com.matkit.base.fragment.CommonOrderFragment;

public final class ViewActionTask implements Runnable {

    public final int taskType;
    public final Object target;

    public ViewActionTask(Object target, int compositeTaskType) {
        this.taskType = compositeTaskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) target;
                Surface surface = surfaceView.n;
                if (surface != null) {
                    // Each listener is called with the surface before the texture or the surface
                    // is released.
                    for (SphericalGLSurfaceView.b_2 listener : surfaceView.a) {
                        listener.l(surface);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceView.m;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields means a second run finds nulls and skips the callbacks and
                // both releases.
                surfaceView.m = null;
                surfaceView.n = null;
                return;
            case 1:
                Activity activity = (CommonChooseAdressActivity) target;
                activity.finish();
                return;
            case 2:
                ((CommonLoginActivity) target).finishLogin();
                return;
            case 3:
                ((ScanActivity) target).restartScanning();
                return;
            // Every type outside 0 to 3 lands here, so the target must then be a
            // CommonOrderFragment.
            default:
                ((CommonOrderFragment) target).refreshOrders();
                return;
        }
    }
}
