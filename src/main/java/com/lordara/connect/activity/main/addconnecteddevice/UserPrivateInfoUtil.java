/*
 * Keeps a PrivateStoreInfo given at construction and edits it in place: adding a device puts its
 * id into the sorted order list and appends a convenient-status entry (plus an IP-device entry in
 * the long form), and removing an id drops every matching entry from all three lists. Ids in these
 * lists may be Strings or Numbers, so every comparison first turns them into a long. Each public
 * method returns the whole structure as JSON from a Gson instance that writes whole-number Doubles
 * as integers.
 */
package com.lordara.connect.activity.main.addconnecteddevice;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lordara.connect.pojo.device.IPDeviceInfo;
import com.lordara.connect.pojo.user.ConvenientStatus;
import com.lordara.connect.pojo.user.PrivateStoreInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserPrivateInfoUtil {

    /**
     * Shared by every method; lists fetched from it are changed directly and then set back, so
     * changes build up across calls on the same instance.
     */
    private PrivateStoreInfo mPrivateStoreInfo;
    private Gson mGson;

    public UserPrivateInfoUtil(PrivateStoreInfo privateStoreInfo) {
        mPrivateStoreInfo = privateStoreInfo;
        // Whole-valued Doubles are written as longs, so an id stored as 12345.0 serializes as
        // 12345, while 12.5 stays 12.5.
        mGson = new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double value, Type theType, JsonSerializationContext context) {
                // longValue truncates, so the comparison holds only for values with no fractional
                // part.
                if (value == value.longValue())
                    return new JsonPrimitive(value.longValue()); // Save as long
                return new JsonPrimitive(value);
            }
        }).create();
    }

    /**
     * Numeric form: touches only the order and convenient lists, and returns null when no info was
     * supplied.
     */
    public String addDeviceID(long deviceID) {
        if (mPrivateStoreInfo == null)
            return null;

        addGeneralInfo(deviceID);

        return mGson.toJson(mPrivateStoreInfo);
    }

    /**
     * Each empty or null argument leaves its setter uncalled; eseeid and eseeID both set the same
     * field, so eseeID wins when both are non-empty.
     */
    public String addDeviceID(String eseeid, String port, String nickname, String user, String eseeID, String device_id_long) {
        if (mPrivateStoreInfo == null)
            return null;


        IPDeviceInfo ipDeviceInfo = new IPDeviceInfo();
        if (!TextUtils.isEmpty(eseeid)) {
            ipDeviceInfo.setEseeid(eseeid);
        }
        if (!TextUtils.isEmpty(port)) {
            ipDeviceInfo.setPort(port);
        }
        if (!TextUtils.isEmpty(nickname)) {
            ipDeviceInfo.setNickname(nickname);
        }
        if (!TextUtils.isEmpty(user)) {
            ipDeviceInfo.setUser(user);
        }
        if (!TextUtils.isEmpty(eseeID)) {
            ipDeviceInfo.setEseeid(eseeID);
        }
        // The id is set even when empty, and later code parses it with Long.parseLong, so it must
        // hold decimal digits.
        ipDeviceInfo.setDevice_id(device_id_long);
        List<IPDeviceInfo> list = mPrivateStoreInfo.getIpList();
        list.add(ipDeviceInfo);
        mPrivateStoreInfo.setIpList(list);
        // The id is passed on as a String, so the order list ends up holding a String that later
        // comparisons parse.
        addGeneralInfo(device_id_long);

        return mGson.toJson(mPrivateStoreInfo);
    }

    /**
     * 根据device_id 删除 PrivateStoreInfo 中对应的信息
     */
    public String removeDeviceID(long deviceID) {
        // All three lists are scanned, and an entry matches when its id, converted to long, equals
        // deviceID.
        List<ConvenientStatus> c = mPrivateStoreInfo.getConvenient();
        List<Object> o = mPrivateStoreInfo.getOrder();
        List<IPDeviceInfo> ipDeviceList = mPrivateStoreInfo.getIpList();

        // remove(i--) moves the index back so the element that shifts into slot i is checked too;
        // for example [5, 7, 5] with id 5 becomes [7].
        for (int i = 0; i < c.size(); ++i) {
            if (isEqual(c.get(i).getDevice_id(), deviceID))
                c.remove(i--);
        }
        for (int i = 0; i < o.size(); ++i) {
            //可以把device_id转成long对比
            if (isEqual(o.get(i), deviceID))
                o.remove(i--);
        }

        for (int i = 0; i < ipDeviceList.size(); i++) {
            // IP-list ids are parsed directly, so a null or non-numeric id throws
            // NumberFormatException.
            if (Long.parseLong(ipDeviceList.get(i).getDevice_id()) == deviceID) {
                ipDeviceList.remove(i--);
            }
        }

        mPrivateStoreInfo.setConvenient(c);
        mPrivateStoreInfo.setOrder(o);
        mPrivateStoreInfo.setIpList(ipDeviceList);

        return mGson.toJson(mPrivateStoreInfo);
    }

    /**
     * A String is parsed exactly and a Number is rounded, so 12.0 or 11.9999 both match 12; any
     * other type throws ClassCastException.
     */
    private boolean isEqual(Object value, long deviceID) {
        long valueLong;
        if (value instanceof String)
            valueLong = Long.parseLong((String) value);
        else
            valueLong = Math.round(((Number) value).doubleValue());
        return valueLong == deviceID;
    }

    /**
     * 把添加的摄像机按顺序添加到 PrivateStoreInfo 中去
     */
    private void addGeneralInfo(Object deviceID) {

        // Copies order into a new list and inserts deviceID before the first larger value: [3, 8,
        // 10] plus 5 gives [3, 5, 8, 10], plus 12 gives [3, 8, 10, 12], and an empty list gives
        // [id].
        List<Object> order = mPrivateStoreInfo.getOrder();
        List<Object> newOrder = new ArrayList<>();
        if (order.size() == 0) {
            newOrder.add(deviceID);
        } else {
            boolean hasBeenAdded = false;
            for (int i = 0; i < order.size(); ++i) {
                Object orderValue = order.get(i);
                // Once the id is placed, the remaining values are copied without being parsed.
                if (hasBeenAdded)
                    newOrder.add(orderValue);
                else {
                    long value1;
                    if (orderValue instanceof String)
                        value1 = Long.parseLong((String) orderValue);
                    else
                        value1 = Math.round(((Number) orderValue).doubleValue());

                    long value2;
                    if (deviceID instanceof String)
                        value2 = Long.parseLong((String) deviceID);
                    else
                        value2 = Math.round(((Number) deviceID).doubleValue());

                    // Only a strictly larger value triggers the insert, so a duplicate id goes
                    // after its equal: [3, 5] plus 5 gives [3, 5, 5].
                    if (value1 > value2) {
                        newOrder.add(deviceID);
                        hasBeenAdded = true;
                    }
                    newOrder.add(orderValue);

                    if (i == order.size() - 1 && !hasBeenAdded)
                        newOrder.add(deviceID);
                }
            }

        }

        // A new status with at-home value 0 is appended on every add, even if one already exists
        // for this id.
        ConvenientStatus convenientStatus = new ConvenientStatus();
        convenientStatus.setAtHomeStatus(0);
        convenientStatus.setDevice_id(deviceID);

        List<ConvenientStatus> convenient = mPrivateStoreInfo.getConvenient();
        convenient.add(convenientStatus);

        mPrivateStoreInfo.setOrder(newOrder);
        mPrivateStoreInfo.setConvenient(convenient);
    }
}
