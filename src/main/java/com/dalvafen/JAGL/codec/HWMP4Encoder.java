/*
 * startRecord sets up an H.264 encoder fed by a GL window surface, an AAC encoder and an MP4
 * muxer, and starts the clock that timestamps both streams. writeFrame and writeAudioData each
 * feed their encoder and drain its output without blocking. The muxer starts only once both
 * encoders have reported their formats; samples produced before that are dropped. stopRecord ends
 * the video stream, drains it and calls release, which frees the codecs, the surface, the EglCore
 * passed in and the muxer. mRecording gates the write calls, so they do nothing after a failed
 * start or a stop.
 */
package com.dalvafen.JAGL.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Bundle;
import android.util.Log;

import com.dalvafen.JAGL.gles.EglCore;
import com.dalvafen.JAGL.gles.WindowSurface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records what the GL view draws into an MP4 file: H.264 from an encoder input surface that the
 * view draws into once more per frame, plus AAC from the 8 kHz mono PCM audio of the stream.
 * All calls come from the GL thread.
 */
public class HWMP4Encoder {
    private static final String TAG = "HWMP4Encoder";
    private static final int SAMPLE_RATE = 8000;

    public interface FrameDrawListener {
        void onDrawFrame();
    }

    private MediaCodec mVideoCodec;
    private MediaCodec mAudioCodec;
    private MediaMuxer mMuxer;
    private EglCore mEglCore;
    private WindowSurface mInputSurface;
    /**
     * Muxer track indexes, -1 until the matching encoder reports its output format.
     */
    private int mVideoTrack = -1;
    private int mAudioTrack = -1;
    private boolean mMuxerStarted;
    private boolean mRecording;
    /**
     * Shared timebase: video frames get nanoseconds since this value, audio gets microseconds
     * since it.
     */
    private long mStartNs;
    private final MediaCodec.BufferInfo mInfo = new MediaCodec.BufferInfo();

    public boolean isRecording() {
        return mRecording;
    }

    /**
     * Takes ownership of eglCore, which release() releases. On any failure everything built so far
     * is released and isRecording stays false.
     */
    public void startRecord(int width, int height, String path, EglCore eglCore) {
        try {
            MediaFormat video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            video.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            // Four bits per pixel: 1280 x 720 gives 3,686,400 bit/s. The interval of 1 asks for a
            // key frame every second.
            video.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
            video.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
            video.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            mVideoCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            mVideoCodec.configure(video, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mEglCore = eglCore;
            // createInputSurface has to come after configure and before start; frames drawn into
            // this surface become the encoder's input.
            mInputSurface = new WindowSurface(eglCore, mVideoCodec.createInputSurface(), true);
            mVideoCodec.start();

            MediaFormat audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
            audio.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audio.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
            mAudioCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            mAudioCodec.configure(audio, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mAudioCodec.start();

            mMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            mStartNs = System.nanoTime();
            // Set before the priming write below, because writeAudioData returns at once while
            // this is false. At 16-bit mono 8 kHz, that block of 2048 bytes is 1024 samples, or
            // 128 ms.
            mRecording = true;
            // a silent block makes the audio encoder report its format, so the muxer can start
            writeAudioData(new byte[2048]);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecord: ", e);
            release();
        }
    }

    /**
     * Draws the current frame once more into the encoder's surface, then goes back to the view's surface.
     */
    public void writeFrame(int index, FrameDrawListener listener) {
        if (!mRecording) {
            return;
        }
        // Saves the view's current EGL binding so it can be put back after drawing into the
        // encoder surface.
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        EGLSurface draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        EGLSurface read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        EGLContext context = EGL14.eglGetCurrentContext();
        mInputSurface.makeCurrent();
        listener.onDrawFrame();
        // The timestamp must be set before the swap, which hands the frame to the encoder carrying
        // it.
        mInputSurface.setPresentationTime(System.nanoTime() - mStartNs);
        mInputSurface.swapBuffers();
        EGL14.eglMakeCurrent(display, draw, read, context);
        drain(mVideoCodec, false);
    }

    public void writeAudioData(byte[] pcm) {
        if (!mRecording || pcm == null) {
            return;
        }
        // Waits up to 10,000 µs for an input buffer. If none frees up, this block is dropped but
        // output is still drained.
        int index = mAudioCodec.dequeueInputBuffer(10000);
        if (index >= 0) {
            ByteBuffer buffer = mAudioCodec.getInputBuffer(index);
            buffer.clear();
            int length = Math.min(pcm.length, buffer.remaining());
            buffer.put(pcm, 0, length);
            mAudioCodec.queueInputBuffer(index, 0, length, (System.nanoTime() - mStartNs) / 1000, 0);
        }
        drain(mAudioCodec, false);
    }

    public void stopRecord() {
        if (mRecording) {
            try {
                mVideoCodec.signalEndOfInputStream();
                // A blocking drain until the end-of-stream buffer, so the last frames reach the
                // muxer before release stops it.
                drain(mVideoCodec, true);
            } catch (RuntimeException e) {
                Log.e(TAG, "stopRecord: ", e);
            }
        }
        release();
    }

    private void drain(MediaCodec codec, boolean endOfStream) {
        boolean video = codec == mVideoCodec;
        // With endOfStream, each poll waits 10 ms and up to 50 empty polls are allowed, about 500
        // ms in all. Without it, the first empty poll returns.
        for (int tries = 0; tries < 50; ) {
            int index = codec.dequeueOutputBuffer(mInfo, endOfStream ? 10000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
                tries++;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (video) {
                    mVideoTrack = mMuxer.addTrack(codec.getOutputFormat());
                } else {
                    mAudioTrack = mMuxer.addTrack(codec.getOutputFormat());
                }
                // The muxer can take no new track after start, so it starts only when both tracks
                // exist.
                if (mVideoTrack >= 0 && mAudioTrack >= 0 && !mMuxerStarted) {
                    mMuxer.start();
                    mMuxerStarted = true;
                    // Video output before this point was dropped, so a sync frame is requested to
                    // give the written video track a key frame early.
                    Bundle sync = new Bundle();
                    sync.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                    mVideoCodec.setParameters(sync);
                }
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                boolean config = (mInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                // Output that arrives before the muxer starts is released without being written.
                if (mMuxerStarted && !config && mInfo.size > 0) {
                    mMuxer.writeSampleData(video ? mVideoTrack : mAudioTrack, data, mInfo);
                }
                codec.releaseOutputBuffer(index, false);
                if ((mInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    private void release() {
        // Cleared first, so any later writeFrame or writeAudioData call returns at once.
        mRecording = false;
        if (mVideoCodec != null) {
            mVideoCodec.release();
            mVideoCodec = null;
        }
        if (mAudioCodec != null) {
            mAudioCodec.release();
            mAudioCodec = null;
        }
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        if (mEglCore != null) {
            // releasing the encoder's context unbinds the view's: bind that again afterwards
            EGLDisplay display = EGL14.eglGetCurrentDisplay();
            EGLSurface draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            EGLSurface read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
            EGLContext context = EGL14.eglGetCurrentContext();
            mEglCore.release();
            mEglCore = null;
            if (context != null && context != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglMakeCurrent(display, draw, read, context);
            }
        }
        if (mMuxer != null) {
            try {
                // stop is valid only on a started muxer; a recording that never got both formats
                // skips it and is only released.
                if (mMuxerStarted) {
                    mMuxer.stop();
                }
                mMuxer.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "release: ", e);
            }
            mMuxer = null;
        }
        mMuxerStarted = false;
        mVideoTrack = -1;
        mAudioTrack = -1;
    }
}
