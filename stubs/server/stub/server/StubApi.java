// Stands in for what the app's servers do, on in-memory state: signed requests, accounts, device lists,
// shares, push registrations, firmware checks, cloud orders and plans (billing never completes), STS,
// an S3-like object store, WeChat sign-in, plain pages and pictures. Mail and SMS codes are printed.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static stub.server.StubServer.Raw;
import static stub.server.StubServer.Req;
import static stub.server.StubServer.Res;
import static stub.server.StubServer.obj;

final class StubApi {

    /** Same rules as the app's ConfusionManager: which request is signed, and over which value. */
    private static final Map<String, String> SIGNED = new HashMap<>();
    private static final String SALT = "YOUR_VERIFY_SALT";

    static {
        for (String key : new String[]{"/user/user#login", "/user/user#register", "/user/user#checkname"})
            SIGNED.put(key, "user:user");
        for (String key : new String[]{"/device/device#add", "/device/device#add_with_type", "/cloud/osscloud#bind", "/cloud/osscloud#unbind"})
            SIGNED.put(key, "user:eseeid");
        for (String key : new String[]{"/cloud/osscloud#bind_device", "/cloud/osscloud#unbind_device", "/cloud/tmptoken#gettoken"})
            SIGNED.put(key, "cloud:eseeid");
        for (String key : new String[]{"/user/mobile#ubverify", "/user/passwd#resetbymobile", "/share/share#publiclist",
                "/cloud/osscloud#eseeCloudList", "/cloud/osscloud#simulation_pay", "/cloud/goods#getGoods", "/cloud/goods#goodsList",
                "/cloud/pay#payAdd", "/cloud/pay#getPay", "/cloud/tmptoken#gettoken_v2", "/sts/play.m3u8#play"})
            SIGNED.put(key, "plain:");
        SIGNED.put("/user/mobile#bverify", "mobile:mobile");
        SIGNED.put("/sts/list_video#get", "sts:eseeid");
    }

    private static final class Account {
        final long id;
        final String name;
        String pw, mail, pendingMail, mobile, token, store;
        int protect;
        long last;
        final Set<String> pushTokens = new LinkedHashSet<>(), tpnsDevices = new LinkedHashSet<>();
        final Map<String, String> trusted = new LinkedHashMap<>(), options = new LinkedHashMap<>(), tpns = new LinkedHashMap<>();
        final List<Object> messages = new ArrayList<>();

        Account(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;
    private final Map<String, String> nonces = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<Long, Map<String, Object>> devices = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> qrcodes = new HashMap<>();
    private final Map<Long, Map<String, Object>> shares = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>(), pending = new HashMap<>(), phones = new HashMap<>(), wechat = new HashMap<>();
    private final Map<String, Set<String>> mappings = new HashMap<>();
    private final Map<String, Map<String, Map<String, Object>>> mtyDevices = new HashMap<>();
    private final Map<String, String> newest = new HashMap<>();
    private final List<Map<String, Object>> goods = new ArrayList<>();
    private final Map<Long, Map<String, Object>> orders = new LinkedHashMap<>();
    private final TreeMap<String, byte[]> objects = new TreeMap<>();

    StubApi() {
        for (int days : new int[]{7, 30})
            for (int channels : new int[]{1, 4})
                goods.add(obj("goods_id", (int) nextId++, "goods_name", days + " days cloud recording, " + channels + " camera(s)",
                        "price", Math.round(days * channels * 15) / 100.0, "currency_type", "USD", "service_cycle", days,
                        "service_length", 1, "channel_count", channels, "goods_imgurl", "", "goods_describe", "", "limit", 0));
    }

    Object handle(Req r) {
        String method = r.p("method") != null ? r.p("method") : r.p("cmd") != null ? r.p("cmd") : "";
        String key = r.path + "#" + method;
        String rule = SIGNED.get(key);
        if (rule != null && !verified(r, rule)) return err(1001, "verify failed");
        if (r.path.startsWith("/s3/")) return s3(r);
        if (r.path.startsWith("/d/")) return mtyDevices(r, r.path.substring(3));
        if (r.path.startsWith("/u/active/")) {
            if (!accounts.containsKey(r.path.substring(10))) return obj("code", 404);
            send("active:" + r.path.substring(10), r.path.substring(10));
            return obj("code", 200);
        }
        if (r.path.startsWith("/firmware/")) return Res.text(200, "application/octet-stream", "firmware " + r.path.substring(10));
        if (r.path.startsWith("/tpns/") && r.path.endsWith(".php")) return push(r, method);
        if (r.path.matches(".+\\.(jpg|jpeg|png)")) return picture();
        Account a = tokens.get(r.p("access_token"));
        switch (key) {
            case "/user/nonce#": {
                String requestId = rand(), nonce = rand();
                nonces.put(requestId, nonce);
                return obj("nonce", nonce, "request_id", requestId);
            }
            // older servers' accounts (OpenApiManager, VRCamOpenApi and MTYOpenApi share them)
            case "/user/user#register":
            case "/u#":
                return register(r.p("user") != null ? r.p("user") : r.p("acc"), r.p("password") != null ? r.p("password") : r.p("pw"), key.equals("/u#"));
            case "/user/user#login": {
                Account u = accounts.get(r.p("user"));
                if (u == null || u.pw == null || !u.pw.equals(r.p("password"))) return err(3208, "incorrect account or password");
                return obj("access_token", token(u, false), "expires_in", 30L * 24 * 3600, "user", u.name);
            }
            case "/login#": {
                Account u = accounts.get(r.p("acc"));
                return u != null && md5(r.p("pw")).equals(u.pw) ? obj("code", 200, "acc", u.name) : obj("code", 401);
            }
            case "/forget_pwd#":
                if (!accounts.containsKey(r.p("acc"))) return obj("code", 404);
                send("reset:" + r.p("acc"), r.p("acc"));
                return obj("code", 200);
            case "/user/user#checkname":
                return obj("exist", accounts.containsKey(r.p("user")) ? 1 : 0);
            case "/cognito/token#":
                return exchange(r);
            case "/oauth/third/login#": {
                String name = r.p("social_type") + ":" + r.p("uid");
                Account u = accounts.containsKey(name) ? accounts.get(name) : account(name);
                return obj("access_token", token(u, false), "expires_in", 30L * 24 * 3600);
            }
            case "/user/passwd#reset": {
                Account u = accounts.get(r.p("user"));
                if (u == null) return err(3204, "account does not exist");
                if (u.mail == null || !u.mail.equalsIgnoreCase(r.p("mail"))) return err(3205, "mail address not matching");
                send("reset:" + u.name, u.mail);
                return ok();
            }
            case "/user/passwd#verifycode":
            case "/user/passwd#activecode": {
                Account u = accounts.get(r.p("user"));
                String code = r.p("verify_code") != null ? r.p("verify_code") : r.p("active_code");
                if (u == null || !check("reset:" + u.name, code)) return err(3206, "wrong verify code");
                u.pw = r.p("password");
                return ok();
            }
            case "/user/passwd#resetbymobile": {
                Account u = accounts.get(r.p("user"));
                if (u == null || u.mobile == null) return err(3209, "no mobile bound");
                String token = rand();
                pending.put(token, u.name);
                send("mobile:" + token, u.mobile);
                return obj("token", token);
            }
            case "/user/passwd#mobile": {
                String token = r.p("token");
                if (!r.p("user").equals(pending.get(token)) || !check("mobile:" + token, r.p("verify_code"))) return err(3206, "wrong verify code");
                accounts.get(pending.remove(token)).pw = r.p("password");
                return ok();
            }
            case "/user/mail#unusual": {
                Account u = accounts.get(r.p("user"));
                if (u == null || u.mail == null) return err(3204, "account does not exist");
                send("unusual:" + u.name, u.mail);
                return ok();
            }
            case "/share/share#publiclist": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> share : shares.values()) {
                    Map<String, Object> d = devices.get((Long) share.get("_device"));
                    list.add(obj("shareid", share.get("share_id"), "eseeid", d.get("eseeid"), "desc", d.get("nickname"), "devicetype", d.get("devicetype")));
                }
                return obj("count", list.size(), "list", page(list, r));
            }
            // WeChat's access_token call checks the appid, the secret and the code, and each code
            // works only once. Here the secret is not read and any code is taken. The openid is
            // the first 16 hex digits of the MD5 of appid and code, so the same code always gives
            // the same openid, and each call hands out a new token pair.
            case "/sns/oauth2/access_token#": {
                String openId = md5(r.p("appid") + r.p("code")).substring(0, 16);
                return weChatToken(openId);
            }
            // WeChat takes only a refresh token here. This stub looks the value up in the same
            // wechat map that also holds access tokens, so an earlier access token passes too.
            // Every refresh adds a new token pair and leaves the old entries in place.
            case "/sns/oauth2/refresh_token#": {
                String openId = wechat.get(r.p("refresh_token"));
                return openId == null ? obj("errcode", 40030, "errmsg", "invalid refresh_token") : weChatToken(openId);
            }
            // WeChat's userinfo also returns sex, province, city, country, headimgurl, privilege
            // and unionid. This stub returns only the openid and a nickname made from the openid's
            // first six characters.
            case "/sns/userinfo#": {
                String openId = wechat.get(r.p("access_token"));
                return openId == null || !openId.equals(r.p("openid")) ? obj("errcode", 40001, "errmsg", "invalid access_token")
                        : obj("openid", openId, "nickname", "WeChat " + openId.substring(0, 6));
            }
            case "/XVR/common/checkCommonUpdate.php#":
                return newer(r, "fw:" + r.p("DevModel") + "/" + r.p("FirmwareMagic") + "/" + r.p("ODMNum"), r.p("SWVersion"));
            case "/app/update#":
                return newer(r, "app:" + r.p("platform"), r.p("version"));
            case "/cloud/goods#getGoods":
                for (Map<String, Object> g : goods) if (g.get("goods_id").equals(r.i("goods_id", -1))) return g;
                return err(3501, "no such goods");
            case "/cloud/goods#goodsList":
                return obj("count", goods.size(), "list", page(new ArrayList<>(goods), r));
            case "/cloud/osscloud#simulation_pay": {
                Map<String, Object> order = orders.get((long) r.i("order_id", -1));
                if (order == null) return err(3502, "no such order");
                return obj("error", 3503, "errmsg", "payment not completed", "order_id", order.get("order_id"), "order_status", order.get("order_status"));
            }
            default:
                break;
        }
        if (r.path.isEmpty() || r.path.equals("/share/qrcode")) return page(r);
        if (a == null) return err(3002, "invalid access token");
        return account(r, a, key);
    }

    /** Requests made by a signed-in user. */
    private Object account(Req r, Account a, String key) {
        switch (key) {
            case "/user/user#lasttime":
                return obj("lasttime", a.last);
            case "/user/user#newmessagelist":
                return obj("count", a.messages.size(), "list_count", a.messages.size(), "list", page(a.messages, r));
            case "/user/user#getoptions":
                return a.options;
            case "/user/user#setoptions":
                r.p.forEach((k, v) -> {
                    if (!k.equals("method") && !k.equals("access_token")) a.options.put(k, v);
                });
                return ok();
            case "/user/user#getUserBind":
                return obj("user", a.name, "mail", a.mail, "mobile", a.mobile);
            case "/user/passwd#password":
                if (a.pw == null || !a.pw.equals(r.p("old_password"))) return err(3208, "incorrect password");
                a.pw = r.p("new_password");
                return ok();
            case "/user/mail#set":
                a.pendingMail = r.p("mail");
                send("mail:" + a.name, a.pendingMail);
                return ok();
            case "/user/mail#verify":
                if (!check("mail:" + a.name, r.p("active_code"))) return err(3206, "wrong active code");
                a.mail = a.pendingMail;
                return ok();
            case "/user/mail#unbind":
                if (a.mail == null) return err(3210, "no mail bound");
                send("unbindmail:" + a.name, a.mail);
                return ok();
            case "/user/mail#unBindVerify":
                if (!check("unbindmail:" + a.name, r.p("active_code"))) return err(3206, "wrong active code");
                a.mail = null;
                return ok();
            case "/user/mobile#bverify":
            case "/user/mobile#ubverify": {
                String token = rand(), mobile = key.endsWith("#bverify") ? r.p("mobile") : a.mobile;
                if (mobile == null) return err(3209, "no mobile bound");
                pending.put(token, key.endsWith("#bverify") ? mobile : "");
                send("mobile:" + token, mobile);
                return obj("token", token);
            }
            case "/user/mobile#bind":
            case "/user/mobile#unbind": {
                String value = pending.get(r.p("token"));
                if (value == null || !check("mobile:" + r.p("token"), r.p("verify_code"))) return err(3206, "wrong verify code");
                a.mobile = value.isEmpty() ? null : value;
                pending.remove(r.p("token"));
                return ok();
            }
            case "/user/bdpush#bind":
                return obj("change", a.pushTokens.add(r.p("push_token")) ? 1 : 0);
            case "/user/bdpush#unbind":
                return obj("change", a.pushTokens.remove(r.p("push_token")) ? 1 : 0);
            case "/user/protect#get":
                return obj("protect_status", a.protect);
            case "/user/protect#set":
                a.protect = r.i("protect_status", a.protect);
                if (r.p("unique_id") != null) a.trusted.put(r.p("unique_id"), r.p("deviceName"));
                return ok();
            case "/user/protect#list": {
                List<Object> list = new ArrayList<>();
                a.trusted.forEach((id, name) -> list.add(obj("unique_id", id, "deviceName", name)));
                return obj("list", list);
            }
            case "/user/protect#login_check":
                return obj("allow", a.protect == 0 || a.trusted.containsKey(r.p("unique_id")) ? 1 : 0);
            case "/user/privateStore#put":
                a.store = r.p("data");
                return ok();
            case "/user/privateStore#get":
                return new Raw(a.store != null ? a.store : StubServer.json(obj("orderByDeviceID", false, "ipList", List.of(), "order", List.of(), "convenient", List.of())));
            case "/tpns/tpns#binding":
                a.tpns.put(r.p("udid"), r.p("token"));
                return obj("status", 1, "count", a.tpns.size());
            case "/tpns/tpns#unbinding":
                return obj("status", a.tpns.remove(r.p("udid")) != null ? 1 : 0, "count", a.tpns.size());
            case "/tpns/tpns#mapping":
                return obj("status", a.tpnsDevices.add(r.p("eseeid")) ? 1 : 0, "count", a.tpnsDevices.size());
            case "/tpns/tpns#unmapping":
                return obj("status", a.tpnsDevices.remove(r.p("eseeid")) ? 1 : 0, "count", a.tpnsDevices.size());
            case "/device/device#list":
                return obj("list", deviceList(a));
            case "/device/device#add":
            case "/device/device#add_with_type":
                return addDevice(r, a);
            case "/device/device#modify": {
                Map<String, Object> d = devices.get(Long.valueOf(r.i("device_id", -1)));
                if (d == null || !a.name.equals(d.get("_owner"))) return err(3303, "device not found");
                for (String field : new String[]{"nickname", "device_user", "device_password"})
                    if (r.p(field) != null && !r.p(field).isEmpty()) d.put(field, r.p(field));
                d.put("verify", d.get("device_password"));
                return d;
            }
            case "/device/device#modify_camera":
                for (Map<String, Object> d : devices.values()) {
                    if (!a.name.equals(d.get("_owner"))) continue;
                    for (Object c : (List<?>) d.get("cameralist")) {
                        @SuppressWarnings("unchecked") Map<String, Object> camera = (Map<String, Object>) c;
                        if (!camera.get("camera_id").equals(r.i("camera_id", -1))) continue;
                        if (r.p("name") != null) camera.put("name", r.p("name"));
                        if (r.p("remark") != null) camera.put("remark", r.p("remark"));
                        return obj("list", d.get("cameralist"));
                    }
                }
                return err(3305, "camera not found");
            case "/device/device#delete": {
                Map<String, Object> d = devices.get(Long.valueOf(r.i("device_id", -1)));
                if (d == null || !a.name.equals(d.get("_owner"))) return err(3303, "device not found");
                devices.remove(d.get("device_id"));
                shares.values().removeIf(s -> s.get("_device").equals(d.get("device_id")));
                return obj("device_id", d.get("device_id"), "count", deviceList(a).size());
            }
            case "/share/device#get_qrcode": {
                Map<String, Object> d = own(a, r.p("eseeid"));
                if (d == null) return err(3303, "device not found");
                String token = rand();
                qrcodes.put(token, obj("_device", d.get("device_id"), "_owner", a.name, "_permission", r.i("share_permission", 0),
                        "_expires", System.currentTimeMillis() + r.i("life", 300) * 1000L));
                return qrAnswer(r, token);
            }
            case "/share/device#refresh_qrcode": {
                Map<String, Object> qr = qrcodes.get(r.p("refresh_token"));
                if (qr == null || !a.name.equals(qr.get("_owner"))) return err(3523, "QR code expired");
                qr.put("_expires", System.currentTimeMillis() + r.i("life", 300) * 1000L);
                return qrAnswer(r, r.p("refresh_token"));
            }
            case "/share/device#use_qrcode": {
                Map<String, Object> qr = qrcodes.get(r.p("token"));
                if (qr == null || (Long) qr.get("_expires") < System.currentTimeMillis() || !devices.containsKey((Long) qr.get("_device")))
                    return err(3523, "QR code expired");
                Map<String, Object> d = devices.get((Long) qr.get("_device"));
                if (a.name.equals(d.get("_owner"))) return err(3525, "device existed");
                for (Map<String, Object> s : shares.values())
                    if (s.get("_device").equals(d.get("device_id")) && a.name.equals(s.get("_to"))) return err(3524, "the share already exists");
                long id = nextId++;
                shares.put(id, obj("share_id", id, "_device", d.get("device_id"), "_to", a.name, "share_permission", qr.get("_permission")));
                return obj("error", 0, "share_id", id, "eseeid", d.get("eseeid"));
            }
            case "/share/device#list": {
                List<Object> list = new ArrayList<>();
                for (Object d : deviceList(a)) if (!Long.valueOf(0).equals(((Map<?, ?>) d).get("share_id"))) list.add(d);
                return obj("list", list);
            }
            case "/share/device#delete": {
                Map<String, Object> s = shares.get((long) r.i("share_id", -1));
                if (s == null) return obj("status", 0);
                boolean mine = a.name.equals(s.get("_to")) || a.name.equals(devices.get((Long) s.get("_device")).get("_owner"));
                if (mine) shares.remove((long) r.i("share_id", -1));
                return obj("status", mine ? 1 : 0);
            }
            case "/cloud/pay#payAdd": {
                Map<String, Object> g = null;
                for (Map<String, Object> item : goods) if (item.get("goods_id").equals(r.i("goods_id", -1))) g = item;
                if (g == null) return err(3501, "no such goods");
                long id = nextId++;
                int count = Math.max(1, r.i("buy_count", 1));
                orders.put(id, obj("order_id", id, "order_num", "NO" + (100000 + id), "goods_id", String.valueOf(g.get("goods_id")),
                        "goods_name", g.get("goods_name"), "goods_imgurl", g.get("goods_imgurl"), "buy_count", count,
                        "order_price", String.valueOf((Double) g.get("price") * count), "currency_type", g.get("currency_type"),
                        "service_cycle", g.get("service_cycle"), "service_length", g.get("service_length"),
                        "order_time", String.valueOf(System.currentTimeMillis() / 1000), "order_status", 0, "_owner", a.name,
                        "cloud", List.of(obj("channel", 0, "cloud_id", id))));
                return obj("order_id", id, "order_status", 0);
            }
            case "/cloud/pay#getPay": {
                // the order as bought, naming the device bound to it (none: empty)
                Map<String, Object> order = orders.get((long) r.i("order_id", -1));
                if (order == null || !a.name.equals(order.get("_owner"))) return err(3502, "no such order");
                Map<String, Object> d = bound(a, order);
                Map<String, Object> answer = new LinkedHashMap<>(order);
                answer.put("eseeid", d == null ? "" : d.get("eseeid"));
                answer.put("dev_name", d == null ? "" : d.get("nickname"));
                return answer;
            }
            case "/cloud/osscloud#eseeCloudList": {
                List<Object> list = new ArrayList<>();
                for (Object p : activePlans(a)) {
                    Map<?, ?> o = (Map<?, ?>) p;
                    Map<String, Object> d = bound(a, o);
                    list.add(obj("cloud_id", o.get("order_id"), "order_id", o.get("order_id"), "goods_id", Integer.valueOf((String) o.get("goods_id")),
                            "cloud_name", o.get("goods_name"), "cloud_days", o.get("service_cycle"), "channel_count", 1, "share_status", List.of(),
                            "bind_status", obj("eseeid", d == null ? "" : d.get("eseeid"), "dev_name", d == null ? "" : d.get("nickname"),
                                    "channel", 0, "cloud_status", d == null ? 0 : o.get("_upload"))));
                }
                return obj("count", list.size(), "list", list);
            }
            case "/cloud/osscloud#bind_device": {
                Map<String, Object> plan = plan(a, "order_id", (long) r.i("cloud_id", -1));
                if (plan == null || own(a, r.p("eseeid")) == null) return obj("error", 3504, "errmsg", "no active cloud plan", "bind_status", 0);
                plan.put("_eseeid", r.p("eseeid"));
                plan.put("_upload", 1);
                return obj("bind_status", 1);
            }
            case "/cloud/osscloud#unbind_device": {
                Map<String, Object> plan = plan(a, "_eseeid", r.p("eseeid"));
                if (plan == null) return obj("error", 3505, "errmsg", "not bound", "unbind_status", 0);
                plan.remove("_eseeid");
                return obj("unbind_status", 1);
            }
            case "/cloud/osscloud#bind":
            case "/cloud/osscloud#unbind": {
                // cloud upload of a bound device on or off
                Map<String, Object> plan = plan(a, "_eseeid", r.p("eseeid"));
                if (plan == null) return obj("error", 3505, "errmsg", "not bound", "bind_status", 0, "unbind_status", 0);
                plan.put("_upload", key.endsWith("#bind") ? 1 : 0);
                return obj("bind_status", 1, "unbind_status", 1);
            }
            case "/cloud/tmptoken#gettoken":
            case "/cloud/tmptoken#gettoken_v2":
                return obj("list", List.of(obj("cycle", List.of(obj("usr_id", a.id, "Prefix", 0, "Area", "local", "Endpoint", r.base + "/s3",
                        "Bucket", "u" + a.id, "AccessKeyId", rand(), "AccessKeySecret", rand(), "SecurityToken", rand(),
                        "Channel", r.i("channel", 0))), "type", List.of(0))));
            case "/sts/list_video#get": {
                String prefix = "u" + a.id + "/0/" + a.id + "/" + r.p("eseeid") + "/" + r.i("channel", 0) + "/" + (r.p("date") == null ? "" : r.p("date"));
                List<Object> names = new ArrayList<>();
                for (String k : objects.tailMap(prefix).keySet()) {
                    if (!k.startsWith(prefix)) break;
                    names.add(k.substring(k.indexOf('/') + 1));
                }
                return obj("videoname", names);
            }
            case "/sts/play.m3u8#play":
                return objects.containsKey("u" + a.id + "/" + r.p("videoName"))
                        ? Res.text(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXTINF:10,\n" + r.base + "/s3/u" + a.id + "/" + r.p("videoName") + "\n#EXT-X-ENDLIST\n")
                        : Res.text(404, "text/plain", "no such video");
            default:
                return Res.text(404, "text/plain", "no such call: " + key);
        }
    }

    private Object register(String name, String password, boolean mty) {
        if (name == null || name.isEmpty() || password == null) return mty ? obj("code", 400) : err(3201, "user and password needed");
        if (accounts.containsKey(name)) return mty ? obj("code", 409) : err(3207, "user already exists");
        account(name).pw = md5(password);
        return mty ? obj("code", 200, "acc", name) : obj("error", 0, "user", name);
    }

    /** The Cognito id token names the user (a JWT's email or username, else the token itself). */
    private Object exchange(Req r) {
        String idToken = r.p("cognito_id_token");
        if (idToken == null || idToken.isEmpty()) return err(3002, "no cognito token");
        String name = idToken;
        String[] parts = idToken.split("\\.");
        if (parts.length == 3) {
            try {
                Object claims = StubServer.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
                for (String claim : new String[]{"email", "cognito:username", "sub"})
                    if (((Map<?, ?>) claims).get(claim) != null) {
                        name = String.valueOf(((Map<?, ?>) claims).get(claim));
                        break;
                    }
            } catch (RuntimeException ignored) {
                // not a JWT: the token itself names the user
            }
        }
        Account u = accounts.containsKey(name) ? accounts.get(name) : account(name);
        return obj("access_token", token(u, "1".equals(r.p("rebuild_token"))), "error", 0);
    }

    private Object mtyDevices(Req r, String acc) {
        Map<String, Map<String, Object>> mine = mtyDevices.computeIfAbsent(acc, k -> new LinkedHashMap<>());
        String uid = r.p("uid");
        if (r.method.equals("DELETE")) return obj("code", mine.remove(uid) != null ? 200 : 404);
        if (uid != null) {
            if (!accounts.containsKey(acc)) return obj("code", 404);
            mine.put(uid, obj("uid", uid, "name", r.p("deviceName"), "password", r.p("devicePw")));
            return obj("code", 200);
        }
        String auth = r.headers.get("authorization");
        String[] basic = auth == null ? new String[0]
                : new String(Base64.getMimeDecoder().decode(auth.replaceFirst("^Basic ", "")), StandardCharsets.UTF_8).split(":", 2);
        Account u = accounts.get(acc);
        if (basic.length < 2 || !basic[0].equals(acc) || u == null || !md5(basic[1]).equals(u.pw)) return obj("code", 401);
        return obj("code", 200, "my", new ArrayList<>(mine.values()));
    }

    private Object push(Req r, String cmd) {
        String uid = r.p("uid"), phone = r.p("phone") != null ? r.p("phone") : r.p("token");
        switch (cmd) {
            case "reg_client":
                phones.put(phone, r.p("token"));
                return obj("code", 200, "phone", phone);
            case "reg_mapping":
                mappings.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(phone);
                return obj("code", 200, "uid", uid, "count", mappings.get(uid).size());
            case "unreg_mapping": {
                Set<String> set = mappings.getOrDefault(uid, new LinkedHashSet<>());
                boolean removed = set.remove(phone);
                return obj("code", removed ? 200 : 404, "uid", uid, "count", set.size());
            }
            default:
                return obj("code", 400);
        }
    }

    private Object addDevice(Req r, Account a) {
        String eseeid = r.p("eseeid");
        if (eseeid == null || eseeid.isEmpty()) return err(3301, "no device id");
        for (Map<String, Object> d : devices.values())
            if (eseeid.equals(d.get("eseeid"))) return a.name.equals(d.get("_owner")) ? err(3302, "device already exists") : err(-6, "device id is taken");
        long id = nextId++;
        String nickname = r.p("nickname") == null ? eseeid : r.p("nickname");
        List<Object> cameras = new ArrayList<>();
        for (int i = 0, n = Math.max(1, r.i("channel_count", 1)); i < n; i++)
            cameras.add(obj("camera_id", (int) nextId++, "channel", i, "name", nickname + ":" + (i + 1), "remark", ""));
        Map<String, Object> d = obj("device_id", id, "eseeid", eseeid, "tutkid", eseeid, "nickname", nickname,
                "device_user", r.p("device_user"), "device_password", r.p("device_password"), "verify", r.p("device_password"),
                "serial_id", r.p("serial_id"), "real_type", r.i("real_type", 0), "devicetype", r.i("real_type", 0),
                "channel_count", cameras.size(), "capabilities", new Raw(r.p("capabilities") == null ? "[]" : r.p("capabilities")),
                "cameralist", cameras, "share_id", 0L, "status", 1, "error", 0, "_owner", a.name);
        devices.put(id, d);
        return d;
    }

    /** The user's own devices, then those shared with the user (share_id set). */
    private List<Object> deviceList(Account a) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> d : devices.values()) if (a.name.equals(d.get("_owner"))) list.add(d);
        for (Map<String, Object> s : shares.values()) {
            if (!a.name.equals(s.get("_to"))) continue;
            Map<String, Object> copy = new LinkedHashMap<>(devices.get((Long) s.get("_device")));
            copy.put("share_id", s.get("share_id"));
            list.add(copy);
        }
        return list;
    }

    private Map<String, Object> own(Account a, String eseeid) {
        for (Map<String, Object> d : devices.values())
            if (a.name.equals(d.get("_owner")) && d.get("eseeid").equals(eseeid)) return d;
        return null;
    }

    private Object qrAnswer(Req r, String token) {
        Map<String, Object> qr = qrcodes.get(token);
        return obj("error", 0, "token", token, "url", r.base + "/share/qrcode?token=" + token,
                "life", ((Long) qr.get("_expires") - System.currentTimeMillis()) / 1000);
    }

    /** Paid orders of the user; billing here never completes, so an order stays unpaid. */
    private List<Object> activePlans(Account a) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : orders.values())
            if (a.name.equals(o.get("_owner")) && Integer.valueOf(1).equals(o.get("order_status"))) list.add(o);
        return list;
    }

    /** The user's device bound to the plan, or null. */
    private Map<String, Object> bound(Account a, Map<?, ?> plan) {
        return plan.get("_eseeid") == null ? null : own(a, (String) plan.get("_eseeid"));
    }

    /** The user's paid plan whose field holds the value, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> plan(Account a, String field, Object value) {
        for (Object o : activePlans(a)) if (value != null && value.equals(((Map<?, ?>) o).get(field))) return (Map<String, Object>) o;
        return null;
    }

    /** The newest version reported for a kind of device (or app); older reporters get its URL. */
    private Object newer(Req r, String kind, String version) {
        String best = newest.get(kind);
        if (best == null || compare(version, best) > 0) newest.put(kind, best = version);
        boolean update = compare(version, best) < 0;
        return obj("update", update ? 1 : 0, "version", best,
                "url", update ? r.base + "/firmware/" + kind.replace(':', '/') + "/" + best + ".bin" : "");
    }

    private static int compare(String x, String y) {
        String[] a = String.valueOf(x).split("\\D+"), b = String.valueOf(y).split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long p = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i].substring(0, Math.min(a[i].length(), 17))) : 0;
            long q = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i].substring(0, Math.min(b[i].length(), 17))) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    /** Path-style objects: PUT/GET/DELETE /s3/bucket/key; GET /s3/bucket?prefix=&delimiter=&marker= lists (ListBucketResult). */
    private Object s3(Req r) {
        // S3 authenticates each request by its signature. Here no header is read, and the
        // AccessKeyId, AccessKeySecret and SecurityToken that gettoken hands out are never
        // compared with anything.
        String path = r.path.substring(4);
        if (path.indexOf('/') < 0) {
            String prefix = r.p("prefix") == null ? "" : r.p("prefix"), delimiter = r.p("delimiter"), marker = r.p("marker");
            // S3 returns at most MaxKeys keys, 1000 by default, and sets IsTruncated with a marker
            // for the next page when more remain. Here every matching key after the marker is
            // listed, IsTruncated is always false, and MaxKeys and the root element's xmlns
            // namespace are left out. Each Contents entry carries only Key and Size, without
            // LastModified, ETag or StorageClass.
            StringBuilder xml = new StringBuilder("<ListBucketResult><Name>" + xml(path) + "</Name><Prefix>" + xml(prefix)
                    + "</Prefix><IsTruncated>false</IsTruncated>");
            Set<String> common = new LinkedHashSet<>();
            for (Map.Entry<String, byte[]> e : objects.tailMap(path + "/" + prefix).entrySet()) {
                if (!e.getKey().startsWith(path + "/" + prefix)) break;
                String k = e.getKey().substring(path.length() + 1);
                if (marker != null && k.compareTo(marker) <= 0) continue;
                int cut = delimiter == null || delimiter.isEmpty() ? -1 : k.indexOf(delimiter, prefix.length());
                if (cut >= 0) common.add(k.substring(0, cut + delimiter.length()));
                else xml.append("<Contents><Key>").append(xml(k)).append("</Key><Size>").append(e.getValue().length).append("</Size></Contents>");
            }
            for (String c : common) xml.append("<CommonPrefixes><Prefix>").append(xml(c)).append("</Prefix></CommonPrefixes>");
            return Res.text(200, "application/xml", xml.append("</ListBucketResult>").toString());
        }
        switch (r.method) {
            case "PUT":
                // S3 answers a PUT with an ETag header for the stored object. This stub sends an
                // empty 200 with no ETag.
                objects.put(path, r.body);
                return Res.text(200, "text/plain", "");
            case "DELETE":
                // S3 answers DeleteObject with 204 whether or not the key exists. This stub
                // answers 404 when the key is missing.
                return Res.text(objects.remove(path) != null ? 204 : 404, "text/plain", "");
            default:
                // For a missing key S3 returns 404 with an XML NoSuchKey error body. Here the body
                // is the plain text "no such key".
                byte[] data = objects.get(path);
                return data == null ? Res.text(404, "text/plain", "no such key") : new Res(200, "application/octet-stream", data);
        }
    }

    /** A plain grey PNG for a picture URL, such as the alarm picture named by a push's "media_url". */
    private static Res picture() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 36; y++) image.setRGB(x, y, 0x808080);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new Res(200, "image/png", out.toByteArray());
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private Object page(Req r) {
        String title = r.path.equals("/share/qrcode") ? "Device share code " + r.p("token") : r.host;
        return Res.text(200, "text/html; charset=utf-8", "<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>Stand-in page for " + r.host + r.path + "</p></body></html>");
    }

    private Object weChatToken(String openId) {
        String token = rand(), refresh = rand();
        wechat.put(token, openId);
        wechat.put(refresh, openId);
        return obj("access_token", token, "refresh_token", refresh, "openid", openId, "expires_in", 7200);
    }

    private boolean verified(Req r, String rule) {
        String requestId = r.p("request_id"), verify = r.p("verify");
        String nonce = requestId == null ? null : nonces.remove(requestId);
        if (nonce == null || verify == null) return false;
        String n = nonce.toUpperCase(), q = requestId.toUpperCase();
        String[] spec = rule.split(":", 2);
        String v = spec[1].isEmpty() ? "" : String.valueOf(r.p(spec[1]));
        switch (spec[0]) {
            case "user": return verify.equals(md5(n + v + q + SALT));
            case "mobile": return verify.equals(md5(n + q + v + SALT));
            case "cloud": return verify.equals(md5(v + n + q + SALT));
            case "sts": return verify.equals(md5(q + v + n + SALT));
            default: return verify.equals(md5(n + q + SALT));
        }
    }

    private Account account(String name) {
        Account u = new Account(nextId++, name);
        accounts.put(name, u);
        return u;
    }

    /** The user's access token; a new one (the old one no longer valid) when renew is set or none exists. */
    private String token(Account u, boolean renew) {
        if (u.token == null || renew) {
            tokens.remove(u.token);
            u.token = rand();
            tokens.put(u.token, u);
        }
        u.last = System.currentTimeMillis() / 1000;
        return u.token;
    }

    private void send(String purpose, String to) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(purpose, code);
        System.out.println("[stand-in server] code for " + to + " (" + purpose + "): " + code);
    }

    private boolean check(String purpose, String code) {
        boolean ok = code != null && code.equals(codes.get(purpose));
        if (ok) codes.remove(purpose);
        return ok;
    }

    private static List<Object> page(List<Object> list, Req r) {
        int start = Math.min(Math.max(0, r.i("start", 0)), list.size());
        int count = r.i("count", list.size());
        return new ArrayList<>(list.subList(start, Math.min(list.size(), start + Math.max(0, count))));
    }

    private static Map<String, Object> ok() {
        return obj("error", 0);
    }

    private static Map<String, Object> err(int code, String message) {
        return obj("error", code, "errmsg", message, "error_description", message);
    }

    private String rand() {
        byte[] bytes = new byte[8];
        random.nextBytes(bytes);
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) b.append(String.format("%02x", x & 0xff));
        return b.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

}
