/*
 * Stores a DRM scheme UUID, its initialisation bytes and a multi-session flag, all fixed at
 * construction. The byte array is kept by reference, not copied. A static flag is computed once at
 * class load from the device manufacturer and model.
 */
package app.callbacks;

import java.util.UUID;

import app.media.MediaDrmUtil;

public final class DrmInitData implements app.drm.DrmInitDataSource {
  /**
   * True only for one manufacturer string paired with either of two model strings.
   */
  public final static boolean isAmazonFireTv =
          "Amazon".equals(MediaDrmUtil.manufacturer)
                  && ("AFTM".equals(MediaDrmUtil.model)
                  || "AFTB".equals(MediaDrmUtil.model));

  public final UUID uuid;
  public final byte[] data;
  public final boolean multiSession;

  public DrmInitData(UUID uuid, byte[] data, boolean multiSession) {
    this.uuid = uuid;
    this.data = data;
    this.multiSession = multiSession;
  }
}
