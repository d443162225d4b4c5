// Stand-in for UXCam internals: a recorded item (its contents are not read here).
package com.uxcam.internals;

/**
 * An item handed to the recorder.
 */
public final class ft {
}
