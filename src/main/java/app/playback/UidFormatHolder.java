/*
 * Pairs a uid object with a Timeline returned by getFormat.
 */
package app.playback;

import com.google.android.exoplayer2.Timeline;

public interface UidFormatHolder {
	Object getUid();
	Timeline getFormat();
}
