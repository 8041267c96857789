/*
 * Checks and requests Android runtime permissions one group at a time, and opens a settings page
 * where the user can grant them by hand. A check passes only when every permission of its group is
 * granted. A request goes through request(), which asks only from an Activity and only when
 * something is missing, and tags the answer with one of the codes below. Storage counts as granted
 * from Android 10 on, so it is never requested there. gotoPermissionPage picks settings intents by
 * the phone maker's name, tries them in order and ends on the common app page.
 */
package com.lordara.connect.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lordara.connect.utils.rom.CommonPermissionIntent;
import com.lordara.connect.utils.rom.HuaweiPermissionIntent;
import com.lordara.connect.utils.rom.MeizuPermissionIntent;
import com.lordara.connect.utils.rom.MiUI8PermissionIntent;
import com.lordara.connect.utils.rom.MiUIPermissionIntent;
import com.lordara.connect.utils.rom.OPPOPermissionIntent;

/**
 * Runtime permission checks and requests. The result of a request comes back to the activity's
 * onRequestPermissionsResult with the request code below; a request needs an Activity context.
 */
public class PermissionUtil {

    /**
     * Each request uses its own code so onRequestPermissionsResult can tell which group an answer
     * belongs to; the codes must stay distinct.
     */
    public static final int REQUEST_SD_WRITE = 101;
    public static final int REQUEST_LOCATION = 102;
    public static final int REQUEST_CAMERA = 103;
    public static final int REQUEST_RECORD = 104;
    public static final int REQUEST_READ_PHONE = 105;

    /**
     * True only when every listed permission is granted; it stops at the first missing one, and
     * with no permissions passed it returns true.
     */
    private static boolean has(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void request(Context context, int requestCode, String... permissions) {
        // From a non-Activity context, or when all are already granted, nothing is asked and no
        // onRequestPermissionsResult call follows, so callers should check first rather than wait
        // for an answer.
        if (context instanceof Activity && !has(context, permissions)) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
    }

    public static boolean isHasSDCardWritePermission(Context context) {
        // From Android 10 the app's own and MediaStore files need no storage permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || has(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestSDCardWrite(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10, read is asked together with write under the one code. From Android
            // 10 no request is made, which matches isHasSDCardWritePermission returning true
            // there.
            request(context, REQUEST_SD_WRITE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public static boolean isHasLocationPermission(Context context) {
        return has(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestLocationPermission(Context context) {
        request(context, REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean isHasCameraPermission(Context context) {
        return has(context, Manifest.permission.CAMERA);
    }

    public static void requestCameraPermission(Context context) {
        request(context, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    public static boolean shouldShowCameraRequestPermission(Activity activity) {
        // True when the user has turned the camera down before but can still be asked, which is
        // the moment to explain before calling requestCameraPermission again.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
    }

    public static boolean isHasRecordPermission(Context context) {
        return has(context, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestRecordPermission(Context context) {
        request(context, REQUEST_RECORD, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isHasReadPhonePermission(Context context) {
        return has(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static void requestReadPhonePermission(Context context) {
        request(context, REQUEST_READ_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Opens the phone maker's permission page for this app, else the system's app details page.
     */
    public static void gotoPermissionPage(Context context) {
        // Lower-cased so the name test ignores case; a null maker becomes empty, matches no branch
        // and ends on the common page.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        Intent[] intents;
        if (maker.contains("xiaomi")) {
            // Two pages for this maker, tried in this order; the first one that starts ends the
            // search.
            intents = new Intent[]{new MiUI8PermissionIntent(context), new MiUIPermissionIntent(context)};
        } else if (maker.contains("huawei")) {
            intents = new Intent[]{new HuaweiPermissionIntent(context)};
        } else if (maker.contains("meizu")) {
            intents = new Intent[]{new MeizuPermissionIntent(context)};
        } else if (maker.contains("oppo")) {
            intents = new Intent[]{new OPPOPermissionIntent(context)};
        } else {
            intents = new Intent[0];
        }
        for (Intent intent : intents) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only then.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                // A page the phone can't open makes startActivity throw; the catch moves on to the
                // next intent, and a success returns at once.
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                // not this ROM's page: try the next
            }
        }
        // Reached when no maker page opened or the maker is unknown. This last call is outside any
        // try, so its failure reaches the caller.
        context.startActivity(new CommonPermissionIntent(context));
    }
}
