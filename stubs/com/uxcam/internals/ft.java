// Stand-in for UXCam internals: a recorded item (its contents are not read here).
package com.uxcam.internals;

public final class ft {
}
