// Stand-in for the media player library.
package app.drm;

/** The crypto settings a DRM session hands to the decoder when it configures it. */
public interface DrmInitDataSource {
}
