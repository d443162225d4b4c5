// Stand-in for UXCam internals: receives a captured screen image.
package com.uxcam.internals;

import android.graphics.Bitmap;

public interface ej {
    void a(Bitmap bitmap);
}
