/*
 * Fetches a cloud recording by its storage subject, either as one merged local file or as a
 * playlist whose segment URLs are replaced by signed ones, and reports the outcome through
 * OnDownloadStateChangedListener. Both entry points first look in the recording's folder under
 * getBaseDownloadDirPath, then reuse a previously saved playlist, and only otherwise ask
 * S3Controller for a signed playlist URL. readM3U8ToDownloadTS parses the playlist into segment
 * subjects and issues one signing request per segment. downloadTS stores each segment and
 * handleDownloadFinish merges them once mDownloadedCount reaches the segment count, while
 * getSignedTSSubject fills mSignedTSSubjects for writeSignedM3U8. Counters and lists are instance
 * fields, so overlapping downloads on one instance share them.
 */
package com.lordara.connect.v3.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lordara.connect.manager.ThreadManager;
import com.lordara.connect.utils.FileDownloadRunnable;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.v3.listener.OnDataResultListener;
import com.lordara.connect.v3.network.S3Controller;
import com.app.jalibrary.utils.EncryptionUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CloudRecordDownloadManager {

    private static final String TAG = "CloudRecDownload";

    /**
     * onCompleted gets a cached, merged or rewritten playlist path; onError gets -1 (no signed URL
     * or playlist download failed), -2 (a segment failed or merging failed), -3 (playlist yielded
     * no segments), -4 (a segment could not be signed) or -5 (signed playlist not written).
     */
    public interface OnDownloadStateChangedListener {
        void onCompleted(String localDownloadFilePath);

        void onError(int errorCode);
    }

    /**
     * Count of finished segments, incremented inside the signing callbacks and compared with the
     * segment total to decide when to finish.
     */
    private AtomicInteger mDownloadedCount = new AtomicInteger();
    /**
     * Segments whose download returned a code other than 8888 or -8888; any nonzero value makes
     * the finish report -2 instead of merging.
     */
    private int mDownloadFailedCount = 0;
    /**
     * Downloads currently running, kept so stop can cancel them and getDownloadedLength can add
     * their partial bytes.
     */
    private List<FileDownloadRunnable> mDownloadTaskList = new ArrayList<>();
    private OnDownloadStateChangedListener mOnDownloadStateChangedListener;

    private Context mContext;
    /**
     * Bytes of segments already finished, whether cached or just downloaded; bytes of running
     * tasks are added separately by getDownloadedLength.
     */
    private long mDownloadedLength;
    private String mAccessToken;
    /**
     * Signed segment URLs stored by playlist index; allocated only on the signed-playlist path.
     */
    private String[] mSignedTSSubjects;
    /**
     * Local segment paths in playlist order, which is both the merge order and the list of files
     * deleted after merging.
     */
    private List<String> mDownloadList;
    private boolean mDownloading = false;

    public CloudRecordDownloadManager(Context context, String accessToken) {
        mContext = context;
        mAccessToken = accessToken;
    }

    public void setOnDownloadStateChangedListener(OnDownloadStateChangedListener listener) {
        mOnDownloadStateChangedListener = listener;
    }

    public boolean isDownloading() {
        return mDownloading;
    }

    /**
     * The listener is cleared before stopping so no result from the cancelled work reaches the old
     * listener.
     */
    public void release() {
        mDownloading = false;
        mOnDownloadStateChangedListener = null;
        stop();
    }

    /**
     * Cancels each running task on the ThreadManager pool instead of the caller's thread, and
     * empties the list, including tasks that were not downloading.
     */
    private void stop() {
        Iterator<FileDownloadRunnable> iterator = mDownloadTaskList.iterator();
        while (iterator.hasNext()) {
            final FileDownloadRunnable runnable = iterator.next();
            if (runnable.isDownloading()) {
                ThreadManager.getInstance().getService().execute(new Runnable() {
                    @Override
                    public void run() {
                        runnable.cancel();
                    }
                });
            }
            iterator.remove();
        }
    }

    /**
     * Root folder named crc inside the external cache; each recording gets its own subfolder
     * beneath it.
     */
    public static String getBaseDownloadDirPath(Context context) {
        return context.getExternalCacheDir().getAbsolutePath() + File.separator + "crc" + File.separator;
    }

    private static String getKeyName(String subject) {
        return EncryptionUtil.encode(subject.getBytes());
    }

    /**
     * Folder for one recording: the root plus the encoded subject bytes plus a separator; returns
     * null when context or subject is null.
     */
    private static String getDownloadDirPath(Context context, String subject) {
        if (context == null || subject == null) {
            return null;
        }
        return getBaseDownloadDirPath(context) + getKeyName(subject) + File.separator;
    }

    /**
     * The file name is the encoded form of subject inside dirName's folder; download passes the
     * same subject twice for the merged file, downloadTS passes the segment subject.
     */
    private static String getCloudRecordAbsolutePath(Context context, String dirName, String subject) {
        return getDownloadDirPath(context, dirName) + getKeyName(subject);
    }

    /**
     * Returns 0 for missing paths and for directories, so callers treat 0 as nothing cached.
     */
    private static long getFileLength(String absoluteFilePath) {
        File file = new File(absoluteFilePath);
        return file.exists() && file.isFile() ? file.length() : 0;
    }

    /**
     * Finished bytes plus the current progress of every task still running.
     */
    public long getDownloadedLength() {
        long length = mDownloadedLength;
        for (FileDownloadRunnable runnable : mDownloadTaskList) {
            length += runnable.getDownloadedLength();
        }
        return length;
    }


    /**
     * Resets the per-download state, then tries three sources in order: the merged file, the plain
     * playlist saved as 0, then a fresh playlist fetch.
     */
    public void download(final String subject) {
        mDownloadedLength = 0;
        mDownloadedCount.set(0);
        mDownloadFailedCount = 0;
        mDownloadList = null;

        Log.d(TAG, "download: 1");
        // A non-empty merged file completes at once, before mDownloading is set.
        String cloudRecordFilePath = getCloudRecordAbsolutePath(mContext, subject, subject);
        if (getFileLength(cloudRecordFilePath) > 0) {
            callbackCompleted(cloudRecordFilePath);
            return;
        }
        mDownloading = true;

        Log.d(TAG, "download: 2");
        // The plain playlist is stored as file 0 in the recording folder; the signed flow uses
        // file 1.
        String m3u8FilePath = getDownloadDirPath(mContext, subject) + '0';
        if (getFileLength(m3u8FilePath) > 0) {
            readM3U8ToDownloadTS(subject, m3u8FilePath, false);
            return;
        }

        Log.d(TAG, "download: 3");
        downloadM3U8(subject, false);
    }

    /**
     * Builds a playlist with signed segment URLs saved as 1.m3u8, reused only when modified within
     * the last 300000 ms, so a file written 4 minutes ago is returned and one 6 minutes old is
     * rebuilt.
     */
    public void downloadSignedM3U8(final String subject) {
        mDownloadedCount.set(0);

        Log.d(TAG, "download: 1");
        String cloudRecordFilePath = getDownloadDirPath(mContext, subject) + '1' + ".m3u8";
        File sourceFile = new File(cloudRecordFilePath);
        if (sourceFile.exists() && sourceFile.length() > 0) {
            long differenceMs = System.currentTimeMillis() - sourceFile.lastModified();
            // The lower bound rejects files whose modification time lies in the future.
            if (differenceMs > 0 && differenceMs < 5 * 60 * 1000) {
                callbackCompleted(cloudRecordFilePath);
                return;
            }
        }
        mDownloading = true;

        Log.d(TAG, "download: 2");
        String m3u8FilePath = getDownloadDirPath(mContext, subject) + '1';
        if (getFileLength(m3u8FilePath) > 0) {
            readM3U8ToDownloadTS(subject, m3u8FilePath, true);
            return;
        }

        Log.d(TAG, "download: 3");
        downloadM3U8(subject, true);
    }

    /**
     * Signs the playlist subject, downloads it synchronously inside the callback into file 0 or 1,
     * then parses it; without a usable http URL it reports -1.
     */
    private void downloadM3U8(final String subject, final boolean onlySignM3U8) {
        S3Controller.getCloudSignedUrl(mAccessToken, subject, new OnDataResultListener<Integer, String>() {
            @Override
            public void onDataResult(long taskId, Integer keys, String signedURL) {
                // Without a usable http URL this reports -1 to the listener.
                if (!TextUtils.isEmpty(signedURL) && signedURL.startsWith("http")) {
                    String dirPath = getDownloadDirPath(mContext, subject);
                    String path = dirPath + (onlySignM3U8 ? '1' : '0');
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    FileDownloadRunnable runnable = new FileDownloadRunnable(mContext, path, signedURL);
                    // The task is listed only while runSync runs, so stop can cancel it.
                    mDownloadTaskList.add(runnable);
                    int downloadCode = runnable.runSync();
                    mDownloadTaskList.remove(runnable);

                    // 8888 continues to parsing; -8888 deletes the folder without notifying; any
                    // other code deletes the folder and reports -1.
                    if (downloadCode == 8888) {
                        readM3U8ToDownloadTS(subject, path, onlySignM3U8);
                    } else if (downloadCode == -8888) {
                        handleDownloadFailed(subject, true);
                    } else {
                        handleDownloadFailed(subject, false);
                    }
                } else {
                    callbackError(-1);
                }
            }
        });
    }

    /**
     * Lines starting with http that contain the subject's first two path parts become segment
     * subjects; other lines add #EXTINF durations, which are only logged.
     */
    private void readM3U8ToDownloadTS(final String subject, String m3u8FilePath, final boolean onlySignM3U8) {
        List<String> tsFileNameList = null;
        float duration = 0;

        FileInputStream in = null;
        try {
            in = new FileInputStream(m3u8FilePath);
            InputStreamReader streamReader = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(streamReader);
            String text;
            while ((text = reader.readLine()) != null) {
                String tsSubject = getTSSubjectFormURL(subject, text);
                if (tsSubject == null) {
                    float d = getDurationFromEXTINF(text);
                    if (!Float.isNaN(d)) {
                        duration += d;
                    }
                } else {
                    if (tsFileNameList == null) {
                        tsFileNameList = new ArrayList<>();
                    }
                    tsFileNameList.add(tsSubject);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A file that could not be read also leaves the list null and ends here with -3.
        if (tsFileNameList == null || tsFileNameList.isEmpty()) {
            callbackError(-3);
            return;
        }
        Log.d(TAG, "readM3U8ToDownloadTS: " + tsFileNameList.size() + " dur: " + duration);

        // The array is sized before any signing request starts, because each callback writes into
        // its own index.
        if (onlySignM3U8) {
            mSignedTSSubjects = new String[tsFileNameList.size()];
        }

        for (int i = 0; i < tsFileNameList.size(); i++) {
            String tsSubject = tsFileNameList.get(i);
            if (onlySignM3U8) {
                getSignedTSSubject(subject, tsSubject, i, tsFileNameList.size());
            } else {
                downloadTS(subject, tsSubject, tsFileNameList.size());
            }
        }
    }

    private float getDurationFromEXTINF(String line) {
        if (!line.startsWith("#EXTINF")) {
            return Float.NaN;
        }
        int colon = line.indexOf(":");
        if (colon < 0) {
            return Float.NaN;
        }
        // Takes at most five characters after the first colon, so #EXTINF:10.010, gives 10.01,
        // while #EXTINF:4.5,x gives 4.5,x, which fails to parse and yields NaN.
        String dur = line.substring(colon + 1, Math.min(colon + 1 + 5, line.length()));
        Log.d(TAG, "getDurationFromEXTINF: [" + dur + "]");
        float duration = Float.NaN;
        try {
            duration = Float.parseFloat(dur);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return duration;
    }

    private String getTSSubjectFormURL(String subject, String url) {
        if (!url.startsWith("http")) {
            return null;
        }
        String[] split = subject.split("/");
        if (split.length < 2) {
            return null;
        }
        int index = url.indexOf(split[0] + "/" + split[1]);
        if (index < 0) {
            return null;
        }
        String tsSubject = null;
        try {
            tsSubject = url.substring(index);
        } catch (IndexOutOfBoundsException ex) {
        }
        return tsSubject;
    }

    /**
     * Results may arrive in any order because each one fills its own index; the callback that
     * brings the count to tsSubjectCount writes the playlist, and a failed signing reports -4
     * without stopping the other requests.
     */
    private void getSignedTSSubject(final String subject, final String tsSubject, final int index, final int tsSubjectCount) {
        S3Controller.getCloudSignedUrl(mAccessToken, tsSubject, new OnDataResultListener<Integer, String>() {
            @Override
            public void onDataResult(long taskId, Integer keys, String results) {
                if (!TextUtils.isEmpty(results) && results.startsWith("http")) {
                    mSignedTSSubjects[index] = results;
                    if (mDownloadedCount.incrementAndGet() >= tsSubjectCount) {
                        writeSignedM3U8(subject);
                    }
                } else {
                    callbackError(-4);
                }
            }
        });
    }

    /**
     * The path is added to the merge list before any download starts, so merge order follows
     * playlist order even when downloads finish out of order.
     */
    private void downloadTS(final String subject, String tsSubject, final int tsSubjectCount) {
        final String downloadFileAbsolutePath = getCloudRecordAbsolutePath(mContext, subject, tsSubject);
        if (mDownloadList == null) {
            mDownloadList = new ArrayList<>();
        }
        mDownloadList.add(downloadFileAbsolutePath);

        long fileSize = getFileLength(downloadFileAbsolutePath);
        // A segment already on disk counts as done without a signing request.
        if (fileSize > 0) {
            mDownloadedLength += fileSize;
            if (mDownloadedCount.incrementAndGet() == tsSubjectCount) {
                handleDownloadFinish(subject);
            }
            return;
        }

        S3Controller.getCloudSignedUrl(mAccessToken, tsSubject, new OnDataResultListener<Integer, String>() {
            @Override
            public void onDataResult(long taskId, Integer keys, String results) {
                if (!TextUtils.isEmpty(results) && results.startsWith("http")) {
                    FileDownloadRunnable runnable = new FileDownloadRunnable(mContext, downloadFileAbsolutePath, results);
                    mDownloadTaskList.add(runnable);

                    int downloadCode = runnable.runSync();
                    mDownloadedLength += runnable.getDownloadedLength();
                    mDownloadTaskList.remove(runnable);

                    // -8888 counts neither as done nor as failed, so that segment does not advance
                    // the finish check.
                    if (downloadCode != -8888) {
                        if (downloadCode != 8888) {
                            mDownloadFailedCount++;
                        }
                        if (mDownloadedCount.incrementAndGet() >= tsSubjectCount) {
                            handleDownloadFinish(subject);
                        }
                    }
                } else {
                    // A segment that could not be signed is dropped from the merge list.
                    // Completion is checked on this branch as well.
                    mDownloadList.remove(downloadFileAbsolutePath);
                    if (mDownloadedCount.incrementAndGet() >= tsSubjectCount) {
                        handleDownloadFinish(subject);
                    }
                }
            }
        });
    }

    /**
     * Any failed segment reports -2 without merging; otherwise segments are merged into the same
     * path download checks first, so a later call returns the merged file directly.
     */
    private void handleDownloadFinish(final String subject) {
        Log.d(TAG, "handleDownloadFinish: ");
        if (mDownloadFailedCount > 0) {
            callbackError(-2);
            return;
        }
        String downloadFileNameAbsolutePath = getDownloadDirPath(mContext, subject)
                + getKeyName(subject);
        try {
            FileUtil.mergeFile(mDownloadList, downloadFileNameAbsolutePath);
        } catch (IOException e) {
            // A failed merge removes any partial output, keeps the segments and reports -2.
            e.printStackTrace();
            // noinspection ResultOfMethodCallIgnored
            new File(downloadFileNameAbsolutePath).delete();
            callbackError(-2);
            return;
        }

        // Segment files are deleted only after a successful merge; on merge failure they stay for
        // a retry.
        for (String filePath : mDownloadList) {
            File f = new File(filePath);
            if (f.exists()) {
                // noinspection ResultOfMethodCallIgnored
                f.delete();
            }
        }
        // Completion is reported only for a non-empty merged file.
        if (getFileLength(downloadFileNameAbsolutePath) > 0) {
            callbackCompleted(downloadFileNameAbsolutePath);
        }
        Log.d(TAG, "handleDownloadFinish: end");
    }

    /**
     * 删除下载目录及其中的临时文件，suppressCallback 为 false 时回调错误给调用方
     */
    private void handleDownloadFailed(String subject, boolean suppressCallback) {
        String dirPath = getDownloadDirPath(mContext, subject);
        FileUtil.deleteDir(new File(dirPath));
        if (!suppressCallback) {
            callbackError(-1);
        }
    }

    /**
     * Copies file 1 to 1.m3u8, replacing the i-th line that starts with http by
     * mSignedTSSubjects[i], so the third URL line receives the third signed URL.
     */
    private void writeSignedM3U8(String subject) {
        Log.d(TAG, "writeSignedM3U8: ");
        String readFileName = getDownloadDirPath(mContext, subject) + '1';
        String writeFileName = getDownloadDirPath(mContext, subject) + '1' + ".m3u8";

        File writeFile = new File(writeFileName);
        if (writeFile.exists()) {
            // noinspection ResultOfMethodCallIgnored
            writeFile.delete();
            try {
                writeFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        boolean writeSuccess = false;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(readFileName);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(in));
            out = new FileOutputStream(writeFile);
            BufferedWriter bufWriter = new BufferedWriter(new OutputStreamWriter(out));
            String text;
            int i = 0;
            // 用签名后的地址替换原 m3u8 中的 ts 地址
            while ((text = bufReader.readLine()) != null) {
                if (text.startsWith("http")) {
                    bufWriter.write(mSignedTSSubjects[i++]);
                } else {
                    bufWriter.write(text);
                }
                bufWriter.newLine();
            }
            bufWriter.flush();
            writeSuccess = true;
        } catch (IOException e) {
        } catch (NullPointerException e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // -5 is reported when reading, writing or a missing signed array stopped the copy.
        if (writeSuccess) {
            callbackCompleted(writeFileName);
        } else {
            callbackError(-5);
        }
    }

    /**
     * Both callbacks clear mDownloading before notifying, so the listener already sees
     * isDownloading return false.
     */
    private void callbackCompleted(String path) {
        mDownloading = false;
        if (mOnDownloadStateChangedListener != null) {
            mOnDownloadStateChangedListener.onCompleted(path);
        }
    }

    private void callbackError(int errorCode) {
        mDownloading = false;
        if (mOnDownloadStateChangedListener != null) {
            mOnDownloadStateChangedListener.onError(errorCode);
        }
    }
}
