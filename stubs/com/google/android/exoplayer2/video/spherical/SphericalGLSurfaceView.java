// Stand-in for ExoPlayer: SphericalGLSurfaceView, the view that shows 360 degree video.
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

import app.display.ViewActionTask;

/** A GL view for 360 degree video; its video surface is released when it leaves the window. */
public class SphericalGLSurfaceView extends GLSurfaceView {

    public interface b_2 {
        void l(Surface surface);
    }

    public final CopyOnWriteArrayList<b_2> a = new CopyOnWriteArrayList<>();
    public SurfaceTexture m;
    public Surface n;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        new Handler(Looper.getMainLooper()).post(new ViewActionTask(this, 0));
        super.onDetachedFromWindow();
    }
}
