/*
 * Builds the JSON command strings that ask a camera to delete, rename or set face records, and
 * offers small helpers for showing face thumbnails and group names. Each command method fills a
 * face-manager object with an opt value of "delete", "modify" or "set". getBaseMsg then wraps that
 * object in an IPCam object under method "set" and serializes it with JAGson.
 */
package com.lordara.connect.v3.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.pojo.FaceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FaceHelper {
    public static final String CATEGORY_FAMILY = "Family";
    public static final String CATEGORY_FRIEND = "Friends";
    public static final String CATEGORY_OTHER = "Other";

    /**
     * Each face is sent by name with ID -1; a null or empty list returns null instead of a
     * message.
     */
    public static String getRemoveFaceViaNameMsg(List<FaceInfo> faceList) {
        if (faceList == null || faceList.isEmpty()) {
            return null;
        }
        List<VConInfo.FaceManagerClass.FaceInfoClass> removeList = new ArrayList<>();
        for (FaceInfo faceInfo : faceList) {
            VConInfo.FaceManagerClass.FaceInfoClass removeInfo = new VConInfo.FaceManagerClass.FaceInfoClass();
            removeInfo.setFaceName(faceInfo.getName());
            removeInfo.setFaceID(-1);
            removeList.add(removeInfo);
        }
        return removeFace(removeList);
    }

    /**
     * Same as deletion by name, taking the names directly; no names returns null.
     */
    public static String getRemoveFaceMsg(String... names) {
        if (names.length == 0) {
            return null;
        }

        List<VConInfo.FaceManagerClass.FaceInfoClass> removeList = new ArrayList<>();
        for (String name : names) {
            VConInfo.FaceManagerClass.FaceInfoClass removeInfo = new VConInfo.FaceManagerClass.FaceInfoClass();
            removeInfo.setFaceName(name);
            removeInfo.setFaceID(-1);
            removeList.add(removeInfo);
        }
        return removeFace(removeList);
    }

    /**
     * The ID counterpart: each entry carries its ID with an empty name, and no IDs returns null.
     */
    public static String getRemoveFaceMsg(int... ids) {
        if (ids.length == 0) {
            return null;
        }

        List<VConInfo.FaceManagerClass.FaceInfoClass> removeList = new ArrayList<>();
        for (int id : ids) {
            VConInfo.FaceManagerClass.FaceInfoClass removeInfo = new VConInfo.FaceManagerClass.FaceInfoClass();
            removeInfo.setFaceName("");
            removeInfo.setFaceID(id);
            removeList.add(removeInfo);
        }
        return removeFace(removeList);
    }

    private static String removeFace(List<VConInfo.FaceManagerClass.FaceInfoClass> removeList) {
        VConInfo.FaceManagerClass manager = new VConInfo.FaceManagerClass();
        manager.setOpt("delete");
        manager.setFaceList(removeList);
        return getBaseMsg(manager);
    }

    public static String getModifyNameMsg(String oldName, String newName, int faceType) {
        VConInfo.FaceManagerClass.ModifyInfoClass modifyInfo = new VConInfo.FaceManagerClass.ModifyInfoClass();
        modifyInfo.setOldName(oldName);
        modifyInfo.setNewName(newName);
        modifyInfo.setType(faceType);

        VConInfo.FaceManagerClass manager = new VConInfo.FaceManagerClass();
        manager.setOpt("modify");
        manager.setModifyInfo(modifyInfo);

        return getBaseMsg(manager);
    }

    /**
     * The new name goes into the old-name field of FaceInfo2Class, and a null image path is sent
     * as an empty string.
     */
    public static String getSetInfoMsg(int id, String newName, int faceType, int angle, String imagePath) {
        VConInfo.FaceManagerClass.FaceInfo2Class faceInfo = new VConInfo.FaceManagerClass.FaceInfo2Class();
        faceInfo.setFaceId(id);
        faceInfo.setOldName(newName);
        faceInfo.setType(faceType);
        faceInfo.setAngle(angle);
        faceInfo.setImagePath(imagePath == null ? "" : imagePath);

        VConInfo.FaceManagerClass manager = new VConInfo.FaceManagerClass();
        manager.setOpt("set");
        manager.setFaceInfo(faceInfo);

        return getBaseMsg(manager);
    }

    private static String getBaseMsg(VConInfo.FaceManagerClass manager) {
        VConInfo.IPCamClass ipcam = new VConInfo.IPCamClass();
        ipcam.setFaceManager(manager);

        VConInfo vConInfo = new VConInfo();
        vConInfo.setMethod("set");
        vConInfo.setIPCam(ipcam);

        return JAGson.getInstance().toJson(vConInfo);
    }

    /**
     * Returns false without touching the view when the file is missing. Using the file's
     * modification time as the Glide signature makes a replaced file at the same path load fresh
     * rather than from cache, and the current drawable as placeholder keeps the old image visible
     * while loading.
     */
    public static boolean loadThumb(Context context, String thumbPath, ImageView imageView) {
        File thumb = new File(thumbPath);
        if (!thumb.exists()) {
            return false;
        }
        Glide.with(context).load(thumbPath).placeholder(imageView.getDrawable()).dontAnimate().signature(new StringSignature("" + thumb.lastModified())).into(imageView);
        return true;
    }

    /**
     * 0 maps to Family and 1 to Friends; any other value, including negative ones, maps to Other.
     */
    public static String getFaceGroupDescription(int group) {
        String description;
        switch (group) {
            case 0:
                description = CATEGORY_FAMILY;
                break;
            case 1:
                description = CATEGORY_FRIEND;
                break;
            default:
                description = CATEGORY_OTHER;
                break;
        }
        return description;
    }

}
