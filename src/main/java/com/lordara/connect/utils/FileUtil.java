package com.lordara.connect.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Where the app keeps its files (snapshots, recordings, thumbnails, face frames) and file
 * helpers. Directory getters create the folder and end with "/".
 */
public class FileUtil {

    /** Folder on the external storage, the same one LogUtils writes its logs to. */
    private static final String APP_DIR = "/Example Viewer/";

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    private static String getRootPath(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getPath();
    }

    private static String makeDir(String path) {
        path = path.replaceAll("/{2,}", "/");
        if (!path.endsWith("/")) {
            path += "/";
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return path;
    }

    /**
     * Path of a file named name in the folder dir of the app's storage; the folder is created.
     * Empty when the folder can't be made.
     */
    public static String getNewFilePath(Context context, String dir, String name) {
        String path = makeDir(getRootPath(context) + "/" + dir);
        return TextUtils.isEmpty(path) ? "" : path + name;
    }

    /** Thumbnails of the devices' live video. */
    public static String getDeviceFrameDir(Context context) {
        return makeDir(getRootPath(context) + "/Cache/");
    }

    public static String getDeviceListImgDir(Context context) {
        return makeDir(getRootPath(context) + "/DeviceListImg/");
    }

    public static String getFaceFrameDir(Context context) {
        return makeDir(getRootPath(context) + "/FCache/");
    }

    public static String getFaceTempFrameDir(Context context) {
        return makeDir(getRootPath(context) + "/FCache/temp/");
    }

    /** Recordings backed up from the devices: backup/<device>/<channel>/. */
    public static String getBackupDir() {
        return makeDir(getSDCardPath() + APP_DIR + "backup/");
    }

    /**
     * Path for a picture or video in the phone's album. From Android 10 on, apps can't write to
     * DCIM, so the file goes to the app's own DCIM folder and is copied into the album
     * afterwards (copyFileToMediaStore). Empty when no folder could be made.
     */
    public static String saveFileToSystemDCIM(Context context, String dir, String name) {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File dcim = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            if (dcim == null) {
                return "";
            }
            path = makeDir(dcim.getPath() + "/" + dir);
        } else {
            path = makeDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera/");
        }
        return TextUtils.isEmpty(path) ? "" : path + name;
    }

    /**
     * Copies a file into the phone's album; type 1 is a picture, 2 a video.
     */
    public static void copyFileToMediaStore(Context context, String filePath, int type) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        boolean image = type == 1;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, image ? "image/jpeg" : "video/mp4");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out != null) {
                copy(in, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
        }
    }

    /**
     * Joins the files, in list order, into outPath.
     */
    public static void mergeFile(List<String> files, String outPath) throws IOException {
        try (OutputStream out = new FileOutputStream(outPath)) {
            for (String path : files) {
                try (InputStream in = new FileInputStream(path)) {
                    copy(in, out);
                }
            }
        }
    }

    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
