/*
 * Gathers four separate callback slots in one singleton made on the first getInstance call:
 * nickname change, GW channel name change, firmware update and channel deletion. The component
 * that must react sets the matching listener, and the code making the change fetches it through
 * the getter and calls it, so neither side refers to the other directly. Each getter returns null
 * until its setter runs.
 */
package com.lordara.connect.vrcam.event;

public class UpdateDeviceEvent {
    private static UpdateDeviceEvent mUpdateDeviceEvent;
    public static UpdateDeviceEvent getInstance() {
        if (mUpdateDeviceEvent == null) {
            mUpdateDeviceEvent = new UpdateDeviceEvent();
        }
        return mUpdateDeviceEvent;
    }
    /**
     * Each slot holds at most one listener; setting it again replaces the previous one, so only
     * the latest receiver is called.
     */
    private ModifyNickListener mNickListener;
    private UpdateFirmwareListener mUpdateFirmwareListener;
    private DeleteChannelListener mDeleteChannelListener;
    private ModifyGWChannelNameListener mChannelNameListener;

    public ModifyNickListener getModifyNickListener() {
        return mNickListener;
    }

    public void setModifyNickListener(ModifyNickListener nickListener) {
        this.mNickListener = nickListener;
    }


    public ModifyGWChannelNameListener getChannelNameListener() {
        return mChannelNameListener;
    }

    public void setChannelNameListener(ModifyGWChannelNameListener channelNameListener) {
        this.mChannelNameListener = channelNameListener;
    }

    public void setUpdateFirmwareListener(UpdateFirmwareListener updateFirmwareListener) {
        mUpdateFirmwareListener = updateFirmwareListener;
    }
    public UpdateFirmwareListener getUpdateFirmwareListener() {
        return mUpdateFirmwareListener;
    }
    public DeleteChannelListener getDeleteChannelListener() {
        return mDeleteChannelListener;
    }

    public void setDeleteChannelListener(DeleteChannelListener deleteChannelListener) {
        this.mDeleteChannelListener = deleteChannelListener;
    }
    public interface ModifyNickListener {
        void nickNameCallBack(String nickName);
    }
    public interface ModifyGWChannelNameListener {
        void channelNameCallback(String channelName);
    }
    public interface UpdateFirmwareListener {
        void updateFirmwareCallBack();
    }
    public interface DeleteChannelListener {
        /**
         * deviceIndex is passed through as given; this class neither checks nor uses it.
         */
        void deleteChannelCallBack(String nickName,int deviceIndex);
    }
}
