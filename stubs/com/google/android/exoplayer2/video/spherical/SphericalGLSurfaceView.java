// Stand-in for ExoPlayer: SphericalGLSurfaceView, the view that shows 360 degree video.
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import app.display.ViewActionTask;

/** A GL view for 360 degree video. Its video surface is released when it leaves the window. */
public class SphericalGLSurfaceView extends GLSurfaceView {

    /** Told when the video surface goes away. */
    public interface b_2 {
        void l(Surface surface);
    }

    public final CopyOnWriteArrayList<b_2> a = new CopyOnWriteArrayList<>();
    @Nullable public SurfaceTexture m;
    @Nullable public Surface n;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        mainHandler.post(new ViewActionTask(this, 0));
        super.onDetachedFromWindow();
    }
}
