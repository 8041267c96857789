// Stand-in for the maker's talk-back helper (records the microphone and sends it to the device): the
// stand-in device takes no audio, so talking only keeps its state.
package com.app.jagles.helper.voice;

public class VoiceHelper {
    public boolean isRecordThreadStart;
    public boolean isSendAudioing;

    public static VoiceHelper create() { return new VoiceHelper(); }
    public static VoiceHelper create(int sampleRate) { return new VoiceHelper(); }

    public void initRecorder() { }
    public void setCurrentChannel(int channel) { }
    public void setCurrentIndex(int index) { }
    public void startTalking(String tag) { isRecordThreadStart = true; }
    public void endTalking(String tag) { isRecordThreadStart = false; isSendAudioing = false; }
}
