/*
 * Reports whether the phone can give a location, checking the GPS and network providers through
 * the system LocationManager. Either one switched on is enough, and a missing service counts as
 * off.
 */
package com.lordara.connect.utils;

import android.content.Context;
import android.location.LocationManager;

public class GPSUtil {

    /** Whether location services are on (GPS or network). */
    public static boolean isEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
