/*
 * Reads ids of this phone: the hardware address of the wlan0 interface, found by scanning all
 * network interfaces; a format check for such addresses; and the system Android ID.
 */
package com.lordara.connect.utils;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Ids of this phone, used as its push-registration id.
 */
public class PhoneUtil {

    private static final Pattern MAC = Pattern.compile("^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$");
    /** What Android reports when apps may not read the real address. */
    private static final String HIDDEN_MAC = "02:00:00:00:00:00";

    /** The Wi-Fi MAC address, or "" when it can't be read. */
    public static String getAdresseMAC(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    // Each byte becomes two upper-case hex digits and a colon, e.g. bytes 0x0A,
                    // 0xFF give "0A:FF:"; the line below cuts the last colon.
                    sb.append(String.format("%02X:", b));
                }
                return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, or no interface named wlan0, ends here with "".
        return "";
    }

    public static boolean isMacAddressVaild(String mac) {
        // Needs six colon-separated hex pairs and rejects both the placeholder address and the
        // all-zero address.
        return mac != null && MAC.matcher(mac).matches() && !HIDDEN_MAC.equals(mac)
                && !"00:00:00:00:00:00".equals(mac);
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
