/*
 * Static helpers that classify device identifiers by prefix and regex, read a capability bit mask,
 * and derive a device password. The password is made by appending a six-character verify code and
 * a fixed suffix to a normalized ID and passing the result to EncryptionUtil.encode.
 * handleMulticastData ties these together: it copies the version, ID, type and capabilities from a
 * multicast reply into the setup record. When the reply carries a UID and key, it also stores the
 * UID and a password computed by calcDevicePassword. getRandomPassword reuses the same derivation
 * with a fresh random code.
 */
package com.lordara.connect.v3.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.task.pojo.MultiCastResponseInfo;
import com.app.jalibrary.utils.EncryptionUtil;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceTool {

    private static final String TAG = "MyTaskDeviceTool";

    private static final String IPC_IPC = "IPC";
    private static final String IPC_DOORBELL = "DOORBELL-";
    private static final String IPC_NOIP = "NOIP-";

    public static final String[] IPC_APS = {IPC_DOORBELL, IPC_NOIP};

    private static final SecureRandom RANDOM = new SecureRandom();


    /**
     * Only bit 2 decides the result: a clear bit gives true, and a set bit gives false after
     * logging the six low bits. For example, 0b000100 returns false and 0b000010 returns true.
     */
    public static boolean isNVR(int capabilities) {
        int P2p_P2pSIP = capabilities >> 5 & 1;
        int P2p_P2pTUTK = capabilities >> 4 & 1;
        int Metal = capabilities >> 3 & 1;
        int NotSupport = capabilities >> 2 & 1;
        int NVR = capabilities >> 1 & 1;
        int NVR_Sp = capabilities & 1;
        if (NotSupport == 0) {
            return true;
        } else {
            Log.d(TAG, "isNVR: " + P2p_P2pSIP + P2p_P2pTUTK + Metal + NotSupport + NVR + NVR_Sp);
            return false;
        }
    }


    public static boolean isIPCPrefix(String devId) {
        if (devId == null) return false;
        for (String IPC_AP : IPC_APS) if (devId.startsWith(IPC_AP)) return true;
        return false;
    }

    public static boolean isEseeDevice(String devId) {
        // The ID must start with IPC and have at least 14 characters, so that the last ten can be
        // taken.
        if (devId == null || !devId.startsWith(IPC_IPC) || devId.length() < 14) return false;
        try {

            String idStr = devId.substring(devId.length() - 10);
            if (idStr != null) {
                char c = idStr.charAt(0);
                // A leading character outside 1 to 9 is dropped, so a tail of 0123456789 becomes
                // 123456789, which the nine-digit form of isCommonEseeId accepts.
                if (c < '1' || c > '9') idStr = idStr.substring(1);
            }
            return isEseeId(idStr);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }


    public static boolean isEseeId(String newId) {
        return isCommonEseeId(newId) || isSpecialEseeId(newId);
    }


    public static boolean isCommonEseeId(String eseeId) {
        if (eseeId == null) {
            return false;
        }
        // Accepts 9 or 10 digits with no leading zero, such as 123456789 or 1234567890.
        String reg = "^([1-9]\\d{8,9}$)";
        return Pattern.compile(reg).matcher(eseeId).matches();
    }


    public static boolean isSpecialEseeId(String eseeId) {
        if (eseeId == null) {
            return false;
        }
        // Same digit rule as isCommonEseeId, but the digits must follow a literal zs prefix.
        String reg = "^((zs)[1-9]\\d{8,9}$)";
        return Pattern.compile(reg).matcher(eseeId).matches();
    }


    public static boolean isConformToAnEseeId(String eseeId) {
        if (eseeId == null) {
            return false;
        }
        String reg = "^([0-9a-zA-Z]{6,20}$)";
        return Pattern.compile(reg).matcher(eseeId).matches();
    }


    public static boolean isTutkId(String tutkId) {
        if (tutkId == null) {
            return false;
        }
        // Exactly twenty uppercase letters or digits.
        return Pattern.compile("^([0-9A-Z]{20}$)").matcher(tutkId).matches();
    }

    public static String getRandomPassword(String devId) {
        // The code is zero-padded to six digits, so calcDevicePassword treats it as plain and
        // skips decryption; 42 becomes 000042.
        String newVerify = String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
        String password = calcDevicePassword(devId, newVerify);
        if (TextUtils.isEmpty(password)) return null;
        // Only the last eight characters of the encoded value are returned.
        password = password.substring(password.length() - 8);
        LogcatUtil.d(TAG, "getNewVerifyString: newPassword generated");
        return password;
    }


    public static String calcDevicePassword(String devId, String verify) {
        String password = null;
        if (devId != null && devId.length() >= 9 && !TextUtils.isEmpty(verify)) {
            try {
                // Any verify value that is not exactly six characters is treated as encrypted and
                // decrypted first; an exception here or below is caught, and null is returned.
                if (verify.length() != 6) verify = AESOperatorUtil.decrypt(verify);
                if (isEseeId(devId)) {
                    // A nine-digit Esee ID is padded to ten with a leading zero; other Esee IDs
                    // are kept as they are, and non-Esee IDs are cut to their first ten
                    // characters.
                    if (devId.length() == 9) devId = "0" + devId;
                } else {
                    devId = devId.substring(0, 10);
                }
                LogcatUtil.d(TAG, "calcDevicePassword: --> idStr = " + devId);
                devId = devId + verify + "JAE&.^F12";
                password = EncryptionUtil.encode(devId.getBytes());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return password;
    }

    public static void handleMulticastData(MultiCastResponseInfo multiCastData, DeviceSetupInfo deviceSetupInfo) {
        deviceSetupInfo.setCorseeVersion(multiCastData.getVersion());
        // The multicast ID replaces the stored one only when none is stored or the two lengths
        // differ, so an equal-length stored ID is kept.
        if (deviceSetupInfo.getDeviceId() == null || multiCastData.getDeviceID().length() != deviceSetupInfo.getDeviceId().length()) {
            deviceSetupInfo.setDeviceId(multiCastData.getDeviceID());
        }
        if (multiCastData.getDevinfo() != null) {
            multiCastData.getDevinfo().isMonopoly();
            deviceSetupInfo.setRealType(multiCastData.getDevinfo().getReal_type());
            deviceSetupInfo.setCapabilities(multiCastData.getDevinfo().getCapabilities());
        }
        if (!TextUtils.isEmpty(multiCastData.getUID())) {
            // A UID of eight or more characters is recorded as the written TUTK ID.
            if (multiCastData.getUID().length() >= 8) {//后补UID
                deviceSetupInfo.setTutkIdWritten(multiCastData.getUID());
            }
            if (!TextUtils.isEmpty(multiCastData.getDevKey())) {//验证值不为空
                // The password is derived from the UID rather than the device ID, with the key as
                // the verify value; a null result leaves the stored password unchanged.
                String password = calcDevicePassword(multiCastData.getUID(), multiCastData.getDevKey());
                if (password != null) {//计算密码成功
                    deviceSetupInfo.setDevicePassword(password);
                }
            }
        } else {
            // With no UID, the version string is parsed as a float, and a version of 0.4 or higher
            // sets the flag.
            float version = Float.valueOf(multiCastData.getVersion());
            deviceSetupInfo.setSSIDNeedEncrypt((version >= 0.4f));

        }
        deviceSetupInfo.setSSIDNeedEncrypt(true);
    }
}
