// Stand-in for the media player library.
package app.playback;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/** MediaCodec callback for asynchronous mode: queues what the codec makes available until a flush drops it. */
public final class AsyncCodecCallback extends MediaCodec.Callback {

    public final Object lock = new Object();
    public boolean shutDown;
    public int pendingFlushCount;
    // Stored for the player; the stand-in renderer does not read it.
    public IllegalStateException internalException;
    public final ArrayDeque<Integer> availableInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<Integer> availableOutputBuffers = new ArrayDeque<>();
    public final ArrayDeque<MediaCodec.BufferInfo> bufferInfos = new ArrayDeque<>();
    public final ArrayDeque<MediaFormat> formats = new ArrayDeque<>();

    public void setInternalException(IllegalStateException e) {
        synchronized (lock) {
            internalException = e;
        }
    }

    // After codec.flush(): the codec restarts once every pending flush has completed.
    public void flush(MediaCodec codec) {
        synchronized (lock) {
            pendingFlushCount++;
            new Handler(Looper.myLooper()).post(new CodecStartTask(this, codec, 0));
        }
    }

    // Called with lock held.
    public void flushInternal() {
        availableInputBuffers.clear();
        availableOutputBuffers.clear();
        bufferInfos.clear();
        formats.clear();
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        synchronized (lock) {
            availableInputBuffers.addLast(index);
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        synchronized (lock) {
            availableOutputBuffers.addLast(index);
            bufferInfos.addLast(info);
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        // Not kept: nothing here reads a codec error.
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        synchronized (lock) {
            availableOutputBuffers.addLast(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
            formats.addLast(format);
        }
    }
}
