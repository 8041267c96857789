/*
 * Plays 16-bit mono PCM chunks through one streaming AudioTrack. The track is built on the first
 * write, rebuilt when the sample rate changes and released when playback is disabled. setEnable
 * and writeAudioBuffer are both synchronized and share the track, so a disable cannot release it
 * in the middle of a write.
 */
package com.lordara.connect.v3.manager;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.app.jagles.helper.voice.VoiceHelper;

/**
 * Plays the device's sound (16-bit mono PCM) while enabled, and holds the talk-back helper.
 */
public class AudioManager {

    public VoiceHelper voiceHelper;
    /**
     * Volatile so the unsynchronized isEnabled sees the latest setEnable.
     */
    private volatile boolean mEnabled;
    private AudioTrack mTrack;
    private int mSampleRate;

    public void createVoiceHelper() {
        if (voiceHelper == null) {
            voiceHelper = VoiceHelper.create();
        }
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public synchronized void setEnable(boolean enable) {
        mEnabled = enable;
        if (!enable) {
            releaseTrack();
        }
    }

    /**
     * Plays length bytes of data at the given sample rate; dropped while disabled.
     */
    public synchronized void writeAudioBuffer(byte[] data, int length, int sampleRate) {
        if (!mEnabled || data == null || length <= 0 || sampleRate <= 0) {
            return;
        }
        // A new rate rebuilds the track with a buffer twice the larger of the minimum size and the
        // chunk. For example, a minimum of 1280 and a 640-byte chunk give 2560 bytes.
        if (mTrack == null || mSampleRate != sampleRate) {
            releaseTrack();
            int minSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            mTrack = new AudioTrack(android.media.AudioManager.STREAM_MUSIC, sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minSize, length) * 2, AudioTrack.MODE_STREAM);
            mSampleRate = sampleRate;
            mTrack.play();
        }
        // The length is clamped to the array, so a length of 2048 with a 1024-byte array writes
        // 1024 bytes.
        mTrack.write(data, 0, Math.min(length, data.length));
    }

    private void releaseTrack() {
        if (mTrack != null) {
            mTrack.stop();
            mTrack.release();
            mTrack = null;
        }
    }
}
