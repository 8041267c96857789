/*
 * Wi-Fi helpers built on the system ConnectivityManager and WifiManager: they test whether any or
 * the active network is up, build WifiConfiguration profiles from an SSID, password, BSSID and
 * scan capabilities string, and join networks. In connectWifi, the main path, Wi-Fi is switched on
 * and polled until enabled, saved profiles for the SSID are removed, and a fresh profile is added.
 * It is then joined through a hidden connect method found by reflection, with enableNetwork as the
 * fallback when none is found. The connectDeviceAPByConfiguration overloads also locate a hidden
 * connect(WifiConfiguration, ...) by reflection. On API 26+ they first forget matching profiles
 * through a reflected forget method; on older versions they reuse a saved profile, building one
 * only when none matches. All methods are static and keep no state beyond the log tag; the network
 * state they act on lives in the system services.
 */
package com.app.jalibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * [网络相关工具类]
 */
public class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    /**
     * Returns true only when an active network exists, its type is Wi-Fi and the current
     * connection's SSID matches ssid. With no active network it returns false at once, and a
     * non-Wi-Fi active network also yields false. For example, ssid "Cam" matches when getSSID
     * reports "\"Cam\"" or "Cam", but not "\"Camera\"".
     */
    public static boolean isWifiConnected(Context context, String ssid) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            if (info.getType() == (ConnectivityManager.TYPE_WIFI)) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // getSSID reports the name in quotes when it is known, so the check below accepts
                // the quoted or the plain form.
                String connectInfo = wifiManager.getConnectionInfo().getSSID();
                Log.d(TAG, "isWifiConnected: ---->" + connectInfo + "\t" + ssid);
                return connectInfo.equals("\"" + ssid + "\"") || connectInfo.equals(ssid);
            }
        }
        return false;
    }

  
    /**
     * 手动挡--兼容低版本
     */
    public static Method connectWifiByReflectMethod(int netId, WifiManager wifiManager) {
        // 反射方法： connect(int networkId, listener)
        // 4.2 <= phone'sAndroid version
        Method connectMethod = null;
        // The version decides which hidden method is searched for. From API 17 (JELLY_BEAN_MR1) it
        // is connect, called with (netId, null). For API 14 and 15 (ICE_CREAM_SANDWICH up to but
        // not including JELLY_BEAN) it is connectNetwork, called with netId alone. On API 16 and
        // below 14 neither branch runs and null is returned, which callers treat as the signal to
        // use enableNetwork instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getDeclaredMethods lists the methods declared on the runtime class of wifiManager,
            // non-public ones included, which is how methods missing from the public API can be
            // reached.
            Method[] methods = (wifiManager.getClass().getDeclaredMethods());
            for (Method method : methods) {
                // The loop does not stop at the first hit, so when several overloads pass the test
                // the last one in the array is the one kept.
                if (("connect").equalsIgnoreCase(method.getName())) {
                    Class[] paramTypes = method.getParameterTypes();
                    if (paramTypes != null && paramTypes.length > 0) {
                        // Class.getName returns "int" for the primitive type, so only an overload
                        // whose first parameter is a primitive int passes; a boxed Integer reports
                        // "java.lang.Integer" and is skipped.
                        if (("int").equalsIgnoreCase(paramTypes[0].getName())
                        ) {
                            connectMethod = method;
                        }
                    }
                }
            }
            if (connectMethod != null) {
                try {
                    // Any failure of the call, including an argument-count mismatch
                    // (IllegalArgumentException) or an exception thrown inside the target, is
                    // caught by the catch of Exception and only printed. The method is still
                    // returned, so a non-null result means a candidate was found and called, not
                    // that the connection succeeded.
                    connectMethod.invoke(wifiManager, netId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // 使配置文件可用
            Method[] methods = (wifiManager.getClass().getDeclaredMethods());
            for (Method method : methods) {
                if (("connectNetwork").equalsIgnoreCase(method.getName())) {
                    Class[] paramTypes = method.getParameterTypes();
                    if (paramTypes != null && paramTypes.length > 0) {
                        if (("int").equalsIgnoreCase(paramTypes[0].getName())
                        ) {
                            connectMethod = method;
                        }
                    }
                }
            }
            if (connectMethod != null) {
                try {
                    connectMethod.invoke(wifiManager, netId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Callers such as connectWifi test this result for null to choose between this reflective
        // path and enableNetwork.
        return connectMethod;
    }

    /**
     * 手动挡连接
     */
    public static Method connectWifiByReflectMethod(WifiConfiguration wifcon, WifiManager wifiManager) {
        Method connectMethod = null;
        // This overload mirrors the netId version above, but keeps a connect or connectNetwork
        // whose first parameter's class name contains "WifiConfiguration". It passes the profile
        // object itself, so the profile does not have to be added with addNetwork first. The same
        // rule applies to the result: non-null means a candidate was called, with its exceptions
        // only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Method[] methods = (wifiManager.getClass().getDeclaredMethods());
            for (Method method : methods) {
                if (("connect").equalsIgnoreCase(method.getName())) {
                    Class[] paramTypes = method.getParameterTypes();
                    if (paramTypes != null && paramTypes.length > 0) {
                        if (paramTypes[0].getName().contains("WifiConfiguration")
                        ) {
                            connectMethod = method;
                        }
                    }
                }
            }
            if (connectMethod != null) {
                try {
                    Log.d(TAG, "connectWifiByReflectMethod: -------------->开始连接");
                    connectMethod.invoke(wifiManager, wifcon, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //使配置文件可用
            Method[] methods = (wifiManager.getClass().getDeclaredMethods());
            for (Method method : methods) {
                if (("connectNetwork").equalsIgnoreCase(method.getName())) {
                    Class[] paramTypes = method.getParameterTypes();
                    if (paramTypes != null && paramTypes.length > 0) {
                        if (paramTypes[0].getName().contains("WifiConfiguration")
                        ) {
                            connectMethod = method;
                        }
                    }
                }
            }
            if (connectMethod != null) {
                try {
                    connectMethod.invoke(wifiManager, wifcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return connectMethod;
    }

    /**
     * 连接指定的Wifi ssid
     */
    public static int connectWifi(String ssid, String bssid, String capabilities, String password, WifiManager wifiManager) {
        // Return codes: -1 means no WifiManager, -2 means Wi-Fi was not enabled after the wait,
        // -3 means no network id could be found, and -4 means enableNetwork refused. 0 is returned
        // once a connect or enable request has been issued; it does not mean the link is up.
        if (wifiManager == null) {
            return -1;
        }
        if (!wifiManager.isWifiEnabled()) {
            // setWifiEnabled is refused from API 29 on; then nothing is waited for.
            boolean enabling = wifiManager.setWifiEnabled(true);
            // The poll loop runs only when setWifiEnabled reported true.
            int i = 0;
            // Polls every 100 ms and gives up after 200 polls, about 20 s. The loop ends once the
            // state is ENABLED.
            while (enabling && wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
                try {
                    // This is the static Thread.sleep, so it blocks whichever thread called
                    // connectWifi; on the main thread that stall can last the full wait.
                    Thread.currentThread().sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt is only printed: the loop goes on polling and the counter still
                    // advances.
                    e.printStackTrace();
                }
                // i is bumped after each sleep, so -2 comes back when i reaches 201, that is after
                // 201 sleeps of 100 ms, about 20.1 s, if the state never turned ENABLED.
                if (++i > 200) {
                    return -2;
                }
            }
        }
        // Set only on API 26+, and only when a saved profile's SSID equals the quoted ssid.
        WifiConfiguration localWifiConfiguration = null;
        // Every saved profile for this SSID, quoted or not, is removed first, so the profile added
        // below is the only saved entry for it.
        deleteExistWifiConfig(ssid, wifiManager);
        // createWifiConfig always quotes the SSID and reads capabilities with contains, so
        // capabilities must not be null here. The bssid is applied only for WPA networks, and only
        // when it is not empty.
        WifiConfiguration configuration = createWifiConfig(ssid, password, bssid, capabilities);
        Log.d(TAG, "connectWifi: ----->" + configuration);
        // addNetwork yields the new network id, or -1 when the profile is rejected; -1 sends
        // control into the lookup fallback further down.
        int addNetworkID = wifiManager.addNetwork(configuration);
        // 8.0 及以上：从已保存的配置中找到该 ssid，按 networkId 连接
        if (Build.VERSION.SDK_INT >= 26) {
            // The id stays -1 unless a saved profile matches. Only the quoted form is compared
            // here, and the last match in the list wins.
            int configureNetworkId = -1;
            List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration wifiConfiguration : wifiConfigurationList) {
                if (!TextUtils.isEmpty(wifiConfiguration.SSID) && wifiConfiguration.SSID.equals("\"" + ssid + "\"")) {
                    configureNetworkId = wifiConfiguration.networkId;
                    localWifiConfiguration = wifiConfiguration;
                }
            }
            if (localWifiConfiguration != null) {
                Method connectMethod = connectWifiByReflectMethod(configureNetworkId, wifiManager);
                Log.d(TAG, "connectWifi: -------->" + connectMethod);
                if (connectMethod == null) {
                    // The true argument asks enableNetwork to disable the other saved networks, so
                    // the device prefers this one. A true result ends the method with 0.
                    boolean tmpEnable = wifiManager.enableNetwork(configureNetworkId, true);
                    if (tmpEnable) {
                        Log.d(TAG, "connectWifi: -------->" + connectMethod + "   tmpEnable" + tmpEnable);
                        return 0;
                    } else {
                        addNetworkID = wifiManager.addNetwork(localWifiConfiguration);
                    }
                }
            }
        }
        // This fallback handles an addNetwork rejection, for example when the framework declines a
        // duplicate. It picks up the id of an existing saved profile instead.
        if (addNetworkID == -1) {
            // This lookup accepts the raw SSID or its quoted form. The last match wins.
            List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration wifiConfiguration : wifiConfigurationList) {
                if (!TextUtils.isEmpty(wifiConfiguration.SSID) && (ssid.equals(wifiConfiguration.SSID) || ("\"" + ssid + "\"").equals(wifiConfiguration.SSID))) {
                    addNetworkID = wifiConfiguration.networkId;
                }
            }
        }
        if (addNetworkID == -1) {
            return -3;
        }

        // This is the final join attempt: a reflected connect if one exists, otherwise
        // enableNetwork with other networks disabled, whose refusal maps to -4.
        Method connectMethod = connectWifiByReflectMethod(addNetworkID, wifiManager);
        if (connectMethod == null) {
            if (!wifiManager.enableNetwork(addNetworkID, true)) {
                return -4;
            }
        }
        // A 0 here only means a request was sent. Errors from the reflected call are swallowed
        // inside connectWifiByReflectMethod.
        return 0;
    }

    /**
     * 检查网络是否有效
     */
    public static boolean checkNetworkConntect(Context paramContext) {
        // This tests only isAvailable on the active network and does not require it to be
        // connected. It is therefore looser than isNetworkAvailable, which needs both on some
        // network.
        ConnectivityManager cm = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            return ni.isAvailable();
        } else {
            return false;
        }
    }

    /**
     * 是否联网
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null ConnectivityManager yields false. The result is true as soon as any network of
        // any type is both available and connected, scanning all networks rather than only the
        // active one, and an empty network list yields false.
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            // From LOLLIPOP (API 21) the Network handles are enumerated and each is mapped to its
            // NetworkInfo. Older versions use getAllNetworkInfo directly; both branches apply the
            // same test.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = mgr.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo networkInfo = mgr.getNetworkInfo(network);
                    Log.d(TAG, "isNetworkAvailable:------->" + "getTypeName():" + networkInfo.getTypeName() + "---" + "isAvailable():" + networkInfo.isAvailable() + "---" + "isConnected():" + networkInfo.isConnected());
                    if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                        return true;
                    }
                }
            } else {
                NetworkInfo[] networks = mgr.getAllNetworkInfo();
                for (NetworkInfo networkInfo : networks) {
                    Log.d(TAG, "isNetworkAvailable: " + "getTypeName():" + networkInfo.getTypeName() + "---" + "isAvailable():" + networkInfo.isAvailable() + "---" + "isConnected():" + networkInfo.isConnected());
                    if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

   
   

    /**
     * 是否存在wifi ssid
     */
    public static synchronized boolean isExsitsWifiConfig(String ssid, WifiManager wifiManager) {
        // This is a substring test, and the second contains already covers the first. For ssid
        // "Cam" a saved "\"Camera\"" also counts, so true does not prove an exact match. The
        // method is static synchronized, so it locks on the NetworkUtil class, but only calls to
        // this method are serialised against each other.
        List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration wifiConfiguration : wifiConfigurationList) {
            if (wifiConfiguration.SSID.contains("\"" + ssid + "\"") || wifiConfiguration.SSID.contains(ssid)) {
                return true;
            }
        }
        return false;
    }

    public static boolean deleteExistWifiConfig(String ssid, WifiManager wifiManager) {
        // Removes every saved profile whose SSID equals ssid, quoted or not. The removeNetwork
        // results are ignored, and true is always returned.
        List<WifiConfiguration> wifiConfigs = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration wifiConfiguration : wifiConfigs) {
            // isEmpty skips profiles with a null or empty SSID before equals is called on them.
            // Matching is exact: for ssid "Cam" only "Cam" and "\"Cam\"" are removed.
            if (!TextUtils.isEmpty(wifiConfiguration.SSID) && (wifiConfiguration.SSID.equals("\"" + ssid + "\"") || wifiConfiguration.SSID.equals(ssid))) {
                wifiManager.removeNetwork(wifiConfiguration.networkId);
            }
        }
        return true;
    }

    public static WifiConfiguration getExsitsWifiConfig(String ssid, WifiManager wifiManager) {
        // The first saved profile, in list order, whose SSID contains ssid is returned, and null
        // is returned when none does. As in isExsitsWifiConfig this is a substring test: for ssid
        // "Cam" a "\"MyCam\"" earlier in the list is returned before "\"Cam\"".
        List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration wifiConfiguration : wifiConfigurationList) {
            if (wifiConfiguration.SSID.contains(ssid) || wifiConfiguration.SSID.contains("\"" + ssid + "\"")) {
                return wifiConfiguration;
            }
        }
        return null;
    }

    /**
     * 创建 Wifi config
     */
    public static WifiConfiguration createWificonfig(String SSID, String Password, String capabilities, boolean isOpen) {
        // The SSID is stored exactly as passed, so the caller supplies any quotes. When isOpen is
        // true, capabilities and Password are never read. That branch sets key management NONE
        // together with both protocols and all the listed ciphers, and clears the pre-shared key.
        WifiConfiguration localWifiConfiguration = new WifiConfiguration();
        localWifiConfiguration.allowedAuthAlgorithms.clear();
        localWifiConfiguration.allowedGroupCiphers.clear();
        localWifiConfiguration.allowedKeyManagement.clear();
        localWifiConfiguration.allowedPairwiseCiphers.clear();
        localWifiConfiguration.allowedProtocols.clear();
        localWifiConfiguration.SSID = SSID;
        if (isOpen) {
            localWifiConfiguration.hiddenSSID = false;
            localWifiConfiguration.status = WifiConfiguration.Status.ENABLED;
            localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            localWifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            localWifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            localWifiConfiguration.preSharedKey = null;
        } else {
            // WPA is tested before WEP, so a capabilities string naming both takes the PSK branch.
            // For example "[WPA2-PSK-CCMP][ESS]" contains "WPA", "[WEP][ESS]" goes to the WEP
            // branch, and anything else gets key management NONE.
            boolean value = capabilities.contains("WPA");
            if (value) {
                // The passphrase is wrapped in double quotes, the form WifiConfiguration uses for
                // an ASCII passphrase. For example "secret123" is stored as "\"secret123\"".
                localWifiConfiguration.preSharedKey = ("\"" + Password + "\"");
                localWifiConfiguration.hiddenSSID = true;
                localWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            } else if (capabilities.contains("WEP")) {
                localWifiConfiguration.hiddenSSID = true;
                // The WEP key is quoted only below API 23; from API 23 the password is stored
                // bare. For example "abcde" becomes "\"abcde\"" on API 22 and "abcde" on API 23.
                // The empty literal in the middle adds nothing.
                localWifiConfiguration.wepKeys[0] = (Build.VERSION.SDK_INT < 23 ? "\"" : "") + Password + "" + (Build.VERSION.SDK_INT < 23 ? "\"" : "");
                localWifiConfiguration.hiddenSSID = true;
                localWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                localWifiConfiguration.wepTxKeyIndex = 0;
            } else {
                localWifiConfiguration.wepKeys[0] = "\"\"";
                localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                localWifiConfiguration.wepTxKeyIndex = 0;
            }
        }
        return localWifiConfiguration;
    }

    /**
     * 生成WifiConfiguration
     */
    public static WifiConfiguration createWifiConfig(String SSID, String Password, String bssid, String capabilities) {
        // The SSID is always quoted, so callers pass the bare name. Unlike createWificonfig, the
        // WEP key here is quoted on every API level, and the open branch sets only key management
        // NONE with no WEP key. The BSSID, which pins the profile to one access point, is applied
        // only in the WPA branch and only when not empty.
        WifiConfiguration localWifiConfiguration = new WifiConfiguration();
        localWifiConfiguration.allowedAuthAlgorithms.clear();
        localWifiConfiguration.allowedGroupCiphers.clear();
        localWifiConfiguration.allowedKeyManagement.clear();
        localWifiConfiguration.allowedPairwiseCiphers.clear();
        localWifiConfiguration.allowedProtocols.clear();
        localWifiConfiguration.SSID = "\"" + SSID + "\"";
        boolean value = capabilities.contains("WPA");
        if (value) {
            localWifiConfiguration.preSharedKey = ("\"" + Password + "\"");
            localWifiConfiguration.hiddenSSID = true;
            localWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            if (!TextUtils.isEmpty(bssid)) {
                localWifiConfiguration.BSSID = bssid;
            }
        } else if (capabilities.contains("WEP")) {
            localWifiConfiguration.wepKeys[0] = "\"" + Password + "\"";
            localWifiConfiguration.hiddenSSID = true;
            localWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            localWifiConfiguration.wepTxKeyIndex = 0;
        } else {
            localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        return localWifiConfiguration;
    }

    public static WifiConfiguration createWifiConfiguration(String ssid, String password, String capabilities, String bssid, boolean withDefaults) {
        WifiConfiguration localWifiConfiguration = new WifiConfiguration();
        localWifiConfiguration.allowedAuthAlgorithms.clear();
        localWifiConfiguration.allowedGroupCiphers.clear();
        localWifiConfiguration.allowedKeyManagement.clear();
        localWifiConfiguration.allowedPairwiseCiphers.clear();
        localWifiConfiguration.allowedProtocols.clear();
        // The SSID is quoted only below API 23. For example "Cam" is stored as "\"Cam\"" on API 22
        // but as plain "Cam" on API 23 and later, so lookups that compare against the quoted form
        // will not find a profile built here on newer versions.
        localWifiConfiguration.SSID = (Build.VERSION.SDK_INT < 23 ? "\"" : "") + ssid + (Build.VERSION.SDK_INT < 23 ? "\"" : "");
        if (!withDefaults) {
            // Without defaults, the three branches match createWificonfig's non-open path, except
            // that WPA also copies bssid into BSSID. That copy happens unconditionally, so a null
            // or empty bssid is stored as given.
            boolean value = capabilities.contains("WPA");
            if (value) {
                localWifiConfiguration.preSharedKey = ("\"" + password + "\"");
                localWifiConfiguration.hiddenSSID = true;
                localWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                localWifiConfiguration.BSSID = bssid;
            } else if (capabilities.contains("WEP")) {
                localWifiConfiguration.hiddenSSID = true;
                localWifiConfiguration.wepKeys[0] = (Build.VERSION.SDK_INT < 23 ? "\"" : "") + password + (Build.VERSION.SDK_INT < 23 ? "\"" : "");
                localWifiConfiguration.hiddenSSID = true;
                localWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                localWifiConfiguration.wepTxKeyIndex = 0;
            } else {
                localWifiConfiguration.wepKeys[0] = "\"\"";
                localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                localWifiConfiguration.wepTxKeyIndex = 0;
            }
        } else {
            // With withDefaults, the WEP-style bits are set first and the WPA bits are added on
            // top. The WPA branch clears KeyMgmt NONE and AuthAlgorithm SHARED again.
            localWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            localWifiConfiguration.wepTxKeyIndex = 0;
            boolean value = capabilities.contains("WPA");
            if (value) {
                localWifiConfiguration.preSharedKey = ("\"" + password + "\"");
                localWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                // After these two clears a WPA result has WPA_PSK as its only key management and
                // OPEN as its only auth algorithm. The WEP40 and WEP104 group ciphers and the WEP
                // key index set above remain in place, and hiddenSSID is left unset in this
                // branch.
                localWifiConfiguration.allowedKeyManagement.clear(WifiConfiguration.KeyMgmt.NONE);
                localWifiConfiguration.allowedAuthAlgorithms.clear(WifiConfiguration.AuthAlgorithm.SHARED);
                localWifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                localWifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            } else if (capabilities.contains("WEP")) {
                localWifiConfiguration.hiddenSSID = true;
                localWifiConfiguration.wepKeys[0] = ("\"" + password + "\"");
            } else {
                // For an open network the WEP key slot is quoted only below API 23, following the
                // same version rule as the SSID above.
                localWifiConfiguration.wepKeys[0] = Build.VERSION.SDK_INT < 23 ? "\"\"" : "";
                localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                localWifiConfiguration.wepTxKeyIndex = 0;
            }
        }
        return localWifiConfiguration;
    }

    public static void setNetwork(Activity paramActivity) {
    }

    /**
     * 连接指定的wifi ssid
     */
    public static Method connectDeviceAPByConfiguration(WifiManager wifiManager, ScanResult scanResult) {
        // The kept method is the last declared connect whose first parameter's class name contains
        // "WifiConfiguration". It is searched for on every API level, without the version checks
        // of connectWifiByReflectMethod.
        Method[] methods = wifiManager.getClass().getDeclaredMethods();
        Method connectMethod = null;
        for (Method method : methods) {
            if ("connect".equalsIgnoreCase(method.getName())) {
                Class[] paramTypes = method.getParameterTypes();
                if (paramTypes != null && paramTypes.length > 0) {
                    Log.d(TAG, "connectWifi: ------>" + paramTypes[0].getName() + "----" + paramTypes[1].getName());
                    if (paramTypes[0].getName().contains("WifiConfiguration")) {
                        connectMethod = method;
                    }
                }
            }
        }
        WifiConfiguration localWifiConfiguration = null;
        // On API 26+ matching saved profiles are forgotten and the local stays null, so a new
        // profile is always built below. On older versions a saved profile is reused when its SSID
        // matches exactly, quoted or raw.
        if (Build.VERSION.SDK_INT >= 26) {
            forgetExistWifiConfiguration(wifiManager, scanResult.SSID);
            //针对8.0 需要找到删除的那个wifi config 重新生成
        } else {
            List<WifiConfiguration> wifiConfigs = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration wifiConfiguration : wifiConfigs) {
                Log.d(TAG, "connectDeviceAPByConfiguration: ---->列表" + wifiConfiguration.SSID + "------" + scanResult.SSID);
                // Matches the raw SSID or its quoted form, and the last match wins.
                if (scanResult.SSID.equals(wifiConfiguration.SSID) || ("\"" + scanResult.SSID + "\"").equals(wifiConfiguration.SSID)) {
                    localWifiConfiguration = wifiConfiguration;
                }

            }
        }
        Log.d(TAG, "connectDeviceAP: ---------->" + scanResult.SSID + "---" + localWifiConfiguration);
        if (localWifiConfiguration == null) {
            // The private builder is called with quoteSsid true, the scan result's SSID, BSSID and
            // capabilities, and an empty password argument.
            localWifiConfiguration = createWifiConfiguration(true, scanResult.SSID, "", scanResult.BSSID, scanResult.capabilities);
        }
        Log.d(TAG, "connectDeviceAP: ---------->重新创建后" + scanResult.SSID + "---" + localWifiConfiguration);
        // With no hidden connect, null is returned and nothing is joined or saved; the profile
        // built above is discarded.
        if (connectMethod == null) {
            Log.d(TAG, "connectDeviceAP: ----->获取@hide方法为空");
            return connectMethod;
        }
        // Only IllegalAccessException and InvocationTargetException are caught; any other
        // reflection failure, such as an IllegalArgumentException, reaches the caller. The profile
        // object is passed with null as the second argument.
        try {
            connectMethod.invoke(wifiManager, localWifiConfiguration, null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return connectMethod;
    }

    /**
     * @param deviceAp     待连接的设备
     */
    public static Method connectDeviceAPByConfiguration(WifiManager wifiManager, String deviceAp, String passworld, String bssid, String capabilities) {
        // This works like the ScanResult overload, but the SSID, password, BSSID and capabilities
        // come from the caller. The password reaches the private builder when no saved profile is
        // reused.
        Method[] methods = wifiManager.getClass().getDeclaredMethods();
        Method connectMethod = null;
        for (Method method : methods) {
            if ("connect".equalsIgnoreCase(method.getName())) {
                Class[] paramTypes = method.getParameterTypes();
                if (paramTypes != null && paramTypes.length > 0) {
                    Log.d(TAG, "connectWifi: ------>" + paramTypes[0].getName() + "----" + paramTypes[1].getName());
                    if (paramTypes[0].getName().contains("WifiConfiguration")) {
                        connectMethod = method;
                    }
                }
            }
        }
        WifiConfiguration localWifiConfiguration = null;
        // On API 26+ every matching profile is forgotten first, so a fresh profile built from the
        // arguments is always used there.
        if (Build.VERSION.SDK_INT >= 26) {
            forgetExistWifiConfiguration(wifiManager, deviceAp);
        } else {
            List<WifiConfiguration> wifiConfigs = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration wifiConfiguration : wifiConfigs) {
                Log.d(TAG, "connectDeviceAPByConfiguration: ------->" + wifiConfiguration.SSID + "----" + deviceAp);
                // This is an exact comparison against the stored SSID, in quoted or raw form.
                if (("\"" + deviceAp + "\"").equals(wifiConfiguration.SSID) || deviceAp.equals(wifiConfiguration.SSID)) {
                    Log.d(TAG, "connectDeviceAPByConfiguration: ------->" + wifiConfiguration);
                    localWifiConfiguration = wifiConfiguration;
                }
            }
        }
        Log.d(TAG, "connectDeviceAP: ---------->" + deviceAp + "---" + localWifiConfiguration);
        if (localWifiConfiguration == null) {
            // The private builder is called with quoteSsid true, so deviceAp is passed without
            // quotes. Its argument order is ssid, password, bssid, capabilities, which differs
            // from the public createWifiConfiguration.
            localWifiConfiguration = createWifiConfiguration(true, deviceAp, passworld, bssid, capabilities);
        }
        // As in the other overload, a missing hidden connect returns null before any profile is
        // added or joined.
        if (connectMethod == null) {
            Log.d(TAG, "connectDeviceAP: ----->获取@hide方法为空");
            return connectMethod;
        }
        try {
            connectMethod.invoke(wifiManager, localWifiConfiguration, null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return connectMethod;
    }
    
    /**
     * 根据传入的ssid \bssid \password 生成WifiConfiguration
     */
    private static WifiConfiguration createWifiConfiguration(boolean quoteSsid, String ssid, String password, String bssid, String capabilities) {
        // This produces the same profile as createWifiConfig when quoteSsid is true. With false
        // the SSID is stored verbatim. Below it, WPA sets a quoted PSK and takes bssid only when
        // not empty, WEP sets a quoted key, and anything else uses key management NONE alone.
        // capabilities must be non-null.
        WifiConfiguration localWifiConfiguration = new WifiConfiguration();
        localWifiConfiguration.allowedAuthAlgorithms.clear();
        localWifiConfiguration.allowedGroupCiphers.clear();
        localWifiConfiguration.allowedKeyManagement.clear();
        localWifiConfiguration.allowedPairwiseCiphers.clear();
        localWifiConfiguration.allowedProtocols.clear();
        if (quoteSsid) {
            localWifiConfiguration.SSID = "\"" + ssid + "\"";
        } else {
            localWifiConfiguration.SSID = ssid;
        }
        boolean value = capabilities.contains("WPA");
        if (value) {
            localWifiConfiguration.preSharedKey = ("\"" + password + "\"");
            localWifiConfiguration.hiddenSSID = true;
            localWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            localWifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            if (!TextUtils.isEmpty(bssid)) {
                localWifiConfiguration.BSSID = bssid;
            }
        } else if (capabilities.contains("WEP")) {
            localWifiConfiguration.wepKeys[0] = "\"" + password + "\"";
            localWifiConfiguration.hiddenSSID = true;
            localWifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            localWifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            localWifiConfiguration.wepTxKeyIndex = 0;
        } else {
            localWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return localWifiConfiguration;
    }


    /**
     * 根据@hide 方法 forget(int netId, listener) 得到的Method
     */
    private static Method getWifiForgetMethod(WifiManager wifiManager) {
        // Unlike the connect lookups, this returns the first declared forget that passes, as soon
        // as it is seen. The parameter test is a substring check on the first parameter's type
        // name, and null is returned when no method passes.
        Method connectMethod;
        Method[] methods = wifiManager.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if ("forget".equalsIgnoreCase(method.getName())) {
                Class[] paramTypes = method.getParameterTypes();
                if (paramTypes != null && paramTypes.length > 0) {
                    if (paramTypes[0].getName().contains("int")) {
                        connectMethod = method;
                        return connectMethod;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 忽略列表中已经存在的wifi
     */
    public static void forgetExistWifiConfiguration(WifiManager wifiManager, String SSID) {
        // Without a hidden forget method nothing is removed. connectDeviceAPByConfiguration still
        // goes on to build a new profile and connect.
        Method forgetMethod = getWifiForgetMethod(wifiManager);
        if (forgetMethod == null) {
            return;
        }
        List<WifiConfiguration> wifiConfigs = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration wifiConfiguration : wifiConfigs) {
            // Matches the same name in both directions. A saved "\"Cam\"" is forgotten for SSID
            // "Cam", and a saved "Cam" is forgotten for SSID "\"Cam\"".
            if (!TextUtils.isEmpty(wifiConfiguration.SSID) && (wifiConfiguration.SSID.equals(SSID) || wifiConfiguration.SSID.equals("\"" + SSID + "\"") || SSID.equals("\"" + wifiConfiguration.SSID + "\""))) {
                Log.d(TAG, "forgetExistWifiConfiguration: --------->" + wifiConfiguration);
                // The id forgotten is the profile's stored networkId.
                int id = wifiConfiguration.networkId;
                try {
                    // Each matching profile is forgotten in turn with null as the second argument.
                    // A failed call is printed and the loop moves on, so one failure does not stop
                    // the rest, but only the two caught exception types are handled.
                    forgetMethod.invoke(wifiManager, id, null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

   
    /**
     * Names the three security kinds the profile builders tell apart from the capabilities string:
     * none, WPA and WEP.
     */
    public enum WifiCipherType {
        /**
         * 表示 没有密码
         */
        NOPASSWORD,
        /**
         * 表示 WPA算法
         */
        WPA,
        /**
         * 表示 WEP加密
         */
        WEP
    }


}
