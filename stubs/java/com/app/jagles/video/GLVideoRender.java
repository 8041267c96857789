// Stand-in for the maker's native video renderer and file player of the old play screens: no video is
// decoded or drawn; calls are accepted and answer neutral values. The file player's download fetches
// the segments an HLS playlist names into one file, as a recording's backup.
package com.app.jagles.video;

import com.app.jagles.helper.voice.VoiceHelper;
import com.app.jagles.listener.ConnectStatusListener;
import com.app.jagles.listener.GLVideoSurfaceCreateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class GLVideoRender {
    public GLVideoSurfaceCreateListener mGLVideoSurfaceCreateListener;
    public ConnectStatusListener mConnectStatusListener;
    public VoiceHelper mVoiceHelper = VoiceHelper.create();
    public long mParametricManager;
    public boolean isSave;

    private static final AtomicLong sNextPlayer = new AtomicLong();
    private static final Map<Long, Object> sPlayers = new ConcurrentHashMap<>();

    public static long GetNativeMediaPlayer(Object owner) {
        long player = sNextPlayer.incrementAndGet();
        sPlayers.put(player, owner);
        return player;
    }

    public static void SetNativeMediaPlayerAudioEnabled(long player, boolean enable) { }

    /**
     * Starts fetching the playlist's http lines into destination on a thread; the owner's
     * OnPlayfileProgress gets (segments done, segments, 0, bytes written); a failed or stopped one
     * deletes the file and reports the end.
     */
    public static boolean NativeMediaPlayerDownload(long player, String source, String destination) {
        Object owner = sPlayers.get(player);
        List<String> urls = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(source).toPath())) if (line.startsWith("http")) urls.add(line.trim());
        } catch (Exception e) {
            return false;
        }
        if (owner == null || urls.isEmpty()) return false;
        new Thread(() -> {
            long bytes = 0;
            int done = 0;
            try (OutputStream out = new FileOutputStream(destination)) {
                for (; done < urls.size() && sPlayers.containsKey(player); done++) {
                    try (InputStream in = new URL(urls.get(done)).openStream()) {
                        bytes += in.transferTo(out);
                    }
                    if (done + 1 < urls.size()) progress(owner, done + 1, urls.size(), bytes);
                }
            } catch (Exception e) {
                done = -1;
            }
            if (done != urls.size()) new File(destination).delete();
            progress(owner, urls.size(), urls.size(), bytes);
        }, "media player download").start();
        return true;
    }

    private static void progress(Object owner, int done, int total, long bytes) {
        try {
            owner.getClass().getMethod("OnPlayfileProgress", int.class, int.class, long.class, long.class).invoke(owner, done, total, 0L, bytes);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void StopNativeMediaPlayerDownload(long player) { sPlayers.remove(player); }
    public static boolean PlayFileViaNativeMediaPlayer(long player, String path) { return false; }
    public static void OperationNativeMediaPlayer(long player, int operation) { }

    public void setConnectStateListener(ConnectStatusListener l) { mConnectStatusListener = l; }
    public void setConnectCtxs(long[] ctxs) { }
    public void DirectDestroy() { }
    public void ShowVideoLoading(int index) { }
    public void HideVideoLoading(int index) { }
    public void SetBorderColor(int color) { }
    public void disableHardWareDecoder() { }
    public void CaptureImage(String path) { }
    public void setCaptureImgByMonitor(boolean enable, String path) { }
    public void SetSelectedByIndex(long manager, int index) { }
    public void ResetPosition(long manager, boolean animate, int index) { }
    public void TransformObject(long manager, float[] scale, int type, boolean animate, int index) { }
}
