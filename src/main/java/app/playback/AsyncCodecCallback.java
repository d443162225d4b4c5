package app.playback;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayDeque;

/**
 * MediaCodec callback for asynchronous mode. It queues the buffers and formats the codec makes
 * available until the player takes them. A flush drops the queues; the codec is started again once
 * every flush posted to the callback thread has completed (see CodecStartTask case 0).
 */
public final class AsyncCodecCallback extends MediaCodec.Callback {

    /** Guards every field below; CodecStartTask holds it while it restarts the codec. */
    public final Object lock = new Object();
    public boolean shutDown;
    public int pendingFlushCount;

    private final Handler handler;
    private final ArrayDeque<Integer> availableInputBuffers = new ArrayDeque<>();
    private final ArrayDeque<Integer> availableOutputBuffers = new ArrayDeque<>();
    private final ArrayDeque<MediaCodec.BufferInfo> bufferInfos = new ArrayDeque<>();
    private final ArrayDeque<MediaFormat> formats = new ArrayDeque<>();
    @Nullable private MediaFormat pendingOutputFormat;
    @Nullable private IllegalStateException internalException;
    @Nullable private MediaCodec.CodecException mediaCodecException;

    /** The codec's callbacks and the flush completions run on callbackLooper. */
    public AsyncCodecCallback(Looper callbackLooper) {
        handler = new Handler(callbackLooper);
    }

    /** Starts a flush; the codec is restarted on the callback thread when it completes. */
    public void flush(@Nullable MediaCodec codec) {
        synchronized (lock) {
            pendingFlushCount++;
            handler.post(new CodecStartTask(this, codec, 0));
        }
    }

    /** Stops the callback; flush completions still pending do nothing. */
    public void shutdown() {
        synchronized (lock) {
            shutDown = true;
        }
    }

    /**
     * The index of an input buffer the codec has made available, or -1 when there is none or a
     * flush is pending. A stored error is thrown here, once.
     */
    public int dequeueInputBufferIndex() {
        synchronized (lock) {
            IllegalStateException internal = internalException;
            MediaCodec.CodecException codecError = mediaCodecException;
            internalException = null;
            mediaCodecException = null;
            if (internal != null) {
                throw internal;
            }
            if (codecError != null) {
                throw codecError;
            }
            if (pendingFlushCount > 0 || shutDown || availableInputBuffers.isEmpty()) {
                return -1;
            }
            return availableInputBuffers.removeFirst();
        }
    }

    /** Stores an error to throw on the next dequeue. */
    public void setInternalException(IllegalStateException e) {
        synchronized (lock) {
            internalException = e;
        }
    }

    /**
     * Drops the queued buffers and formats. The last format is kept so that it is reported again
     * before the first output buffer after the flush.
     */
    public void flushInternal() {
        if (!formats.isEmpty()) {
            pendingOutputFormat = formats.getLast();
        }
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
            if (pendingOutputFormat != null) {
                addOutputFormat(pendingOutputFormat);
                pendingOutputFormat = null;
            }
            availableOutputBuffers.addLast(index);
            bufferInfos.addLast(info);
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        synchronized (lock) {
            mediaCodecException = e;
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        synchronized (lock) {
            addOutputFormat(format);
            pendingOutputFormat = null;
        }
    }

    private void addOutputFormat(MediaFormat format) {
        availableOutputBuffers.addLast(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
        formats.addLast(format);
    }
}
