/*
 * Shows Wi-Fi, Bluetooth and LAN scan results in one RecyclerView list. A private ScanData holds
 * one list per source and maps a flat adapter position onto them. The public add and set methods
 * feed ScanData and then redraw the list; they also call the listener's onAdapterNotify when the
 * list is not empty. A row click resolves its entry through the same position mapping. It then
 * hands the entry's id and its underlying object to OnDeviceItemChangedListener.
 */
package com.lordara.connect.v3.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.v3.task.pojo.LanDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May stay null, since every call site checks it before use; it receives both row clicks and
     * the non-empty notice.
     */
    private OnDeviceItemChangedListener mOnDeviceItemChangedListener;
    private ScanData mDataCollection;

    private Context mContext;

    /**
     * While false, getCheckedItem returns an empty list, whatever the LAN entries report as
     * checked.
     */
    private boolean mCheckEnabled;

    public DeviceScanRecyclerAdapter(Context context) {
        this.mContext = context;
        mDataCollection = new ScanData();
    }

    /**
     * Passes on the result of ScanData.addLanData; only a non-negative value triggers the listener
     * notice and the redraw.
     */
    public int addData(LanDeviceInfo data) {
        int notify = mDataCollection.addLanData(data);
        if (notify >= 0) {
            if (mDataCollection.size() > 0 && null != mOnDeviceItemChangedListener) {
                mOnDeviceItemChangedListener.onAdapterNotify();
            }
            notifyDataSetChanged();
        }
        return notify;
    }

    /**
     * Replaces the whole Wi-Fi part with the given results. A null list changes nothing and
     * returns false. An empty list clears the Wi-Fi rows and still returns true.
     */
    public boolean setData(List<ScanResult> results) {
        if (mDataCollection.setWifiList(results)) {
            // After an empty Wi-Fi list the total can drop to 0; the listener is then skipped, but
            // the view is still redrawn.
            if (mDataCollection.size() > 0 && null != mOnDeviceItemChangedListener) {
                mOnDeviceItemChangedListener.onAdapterNotify();
            }
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * 添加蓝牙扫描信息
     *
     * @param device 蓝牙数据
     * @return 是否成功
     */
    public boolean addData(BluetoothDevice device) {
        // false means a null device or one that addBTData treats as already listed, and then
        // nothing is redrawn.
        boolean result = mDataCollection.addBTData(device);
        if (result) {
            if (mDataCollection.size() > 0 && null != mOnDeviceItemChangedListener) {
                mOnDeviceItemChangedListener.onAdapterNotify();
            }
            notifyDataSetChanged();
        }
        return result;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.v3_item_wifi_scan_info, null);
        return new DeviceItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // get returns null for any position outside the combined size, and the recycled row is
        // then left as it was.
        Object original = mDataCollection.get(position);
        if (null == original) {
            return;
        }
        if (holder instanceof DeviceItemHolder) {
            bindDeviceItem(original, (DeviceItemHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        return mDataCollection.size();
    }

    public boolean isEmpty() {
        return mDataCollection.size() == 0;
    }

    /**
     * Text is set only for WifiData entries, and it comes from the SSID of the wrapped ScanResult.
     */
    private void bindDeviceItem(Object original, DeviceItemHolder holder) {
        if (original instanceof ScanData.WifiData) {
            bindWifiData(original, holder);
        } else if (original instanceof ScanData.BTData) {

        }
    }

    private void bindWifiData(Object original, RecyclerView.ViewHolder holder) {
        ScanData.WifiData wifiData = (ScanData.WifiData) original;
        if (holder instanceof DeviceItemHolder) {
            ((DeviceItemHolder) holder).contentTv.setText(wifiData.getResult().SSID);
        }
    }

    public void setCheckEnabled(boolean checkEnabled) {
        this.mCheckEnabled = checkEnabled;
    }

    /**
     * Only the LAN list is searched, so Wi-Fi and Bluetooth entries are never returned; null LAN
     * slots are skipped.
     */
    public List<Object> getCheckedItem() {
        List<Object> checkedList = new ArrayList<>();
        if (!mCheckEnabled) {
            return checkedList;
        }
        for (LanDeviceInfo info : mDataCollection.getLanList()) {
            if (null == info) {
                continue;
            }
            if (info.isChecked()) {
                checkedList.add(info);
            }
        }
        return checkedList;
    }

    public boolean isEmptyWifi() {
        return mDataCollection.getWifiList().size() == 0;
    }

    /**
     * This is the only holder type onCreateViewHolder creates, whatever the view type.
     */
    public class DeviceItemHolder extends BaseDeviceItemHolder {
        public DeviceItemHolder(View itemView) {
            super(itemView);
        }
    }

    public class BaseDeviceItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_tv)
        TextView contentTv;

        public BaseDeviceItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_rl)
        public void onItemClicked(View v) {
            // getAdapterPosition gives -1 once the holder is no longer bound; get turns that into
            // null, and the click is dropped.
            int position = getAdapterPosition();
            Object original = mDataCollection.get(position);
            if (null == original) {
                return;
            }
            String eseeId;
            // wifi scan result || bt device || lan data
            Object titleData;
            // titleData carries the wrapped ScanResult, BluetoothDevice or LanDeviceInfo, so the
            // listener can branch on its runtime type.
            if (original instanceof ScanData.WifiData) {
                eseeId = ((ScanData.WifiData) original).getEseeId();
                titleData = ((ScanData.WifiData) original).getResult();
            } else if (original instanceof ScanData.BTData) {
                eseeId = ((ScanData.BTData) original).getEseeId();
                titleData = ((ScanData.BTData) original).getBt();
            } else {
                LanDeviceInfo lan = (LanDeviceInfo) original;
                // A disabled LAN entry swallows the click without reaching the listener.
                if (!lan.isEnabled()) {
                    return;
                }
                eseeId = lan.getEseeId();
                titleData = lan;
            }
            if (null != mOnDeviceItemChangedListener) {
                mOnDeviceItemChangedListener.onDeviceItemClicked(v, eseeId, titleData);
            }
        }
    }

    /**
     * Holds the three source lists. getWifiList and getLanList return the live lists, so callers
     * see later changes.
     */
    private static class ScanData {
        private List<WifiData> wifiList;
        private List<BTData> btList;
        private List<LanDeviceInfo> lanList;

        public ScanData() {
            wifiList = new ArrayList<>();
            btList = new ArrayList<>();
            lanList = new ArrayList<>();
        }

        private List<WifiData> getWifiList() {
            return wifiList;
        }

        private List<LanDeviceInfo> getLanList() {
            return lanList;
        }

        private boolean addBTData(BluetoothDevice bd) {
            if (null == bd) {
                return false;
            }
            // A device is treated as already listed if it has the same address. It is also treated
            // as listed if it has the same non-null name and either the same type or a new type of
            // LE. Example: "Cam" listed as LE, new "Cam" of classic type at another address: the
            // types differ and the new one is not LE, so it is added.
            for (BTData btData : btList) {
                if (btData.getBt().getAddress().equals(bd.getAddress())) {
                    return false;
                }
                if (null != bd.getName() && bd.getName().equals(btData.getBt().getName())
                        && (btData.getBt().getType() == bd.getType() || bd.getType() == BluetoothDevice.DEVICE_TYPE_LE)) {
                    return false;
                }
            }
            BTData btData = new BTData();
            btData.setBt(bd);
            btList.add(btData);
            return true;
        }

        private boolean setWifiList(List<ScanResult> results) {
            if (null != results) {
                // The old Wi-Fi entries are dropped only when a non-null list arrives, so a null
                // result keeps the previous scan.
                wifiList.clear();
                for (ScanResult sr : results) {
                    WifiData wifiData = new WifiData();
                    wifiData.setResult(sr);
                    wifiList.add(wifiData);
                }
                return true;
            }
            return false;
        }

        private int addLanData(LanDeviceInfo info) {
            return -1;
        }

        /**
         * The count of rows is the sum of all three lists, whether or not an entry is bound to any
         * text.
         */
        public int size() {
            return btList.size() + wifiList.size() + lanList.size();
        }

        /**
         * Checks LAN first, then Bluetooth, then Wi-Fi. Example: no LAN entries, 2 Bluetooth and 3
         * Wi-Fi give size 5. Positions 0 and 1 return Bluetooth entries. Position 4 becomes 4 - 2
         * = 2, the last Wi-Fi entry.
         */
        private Object get(int position) {
            if (position < 0 || position >= size()) {
                return null;
            }
            if (position < lanList.size()) {
                return lanList.get(position);
            } else if (position < btList.size()) {
                return btList.get(position);
            }
            position -= btList.size();
            if (position < 0 || position >= wifiList.size()) {
                return null;
            }
            return wifiList.get(position);
        }

        private static class WifiData {
            private String eseeId;
            private ScanResult result;

            public String getEseeId() {
                return eseeId;
            }

            public void setEseeId(String eseeId) {
                this.eseeId = eseeId;
            }

            public ScanResult getResult() {
                return result;
            }

            public void setResult(ScanResult result) {
                this.result = result;
            }
        }

        private static class BTData {
            private String eseeId;
            private BluetoothDevice bt;

            public String getEseeId() {
                return eseeId;
            }

            public void setEseeId(String eseeId) {
                this.eseeId = eseeId;
            }

            public BluetoothDevice getBt() {
                return bt;
            }

            public void setBt(BluetoothDevice bt) {
                this.bt = bt;
            }
        }
    }

    /**
     * Buckets a signal level by its magnitude: above 80 gives 0, 61 to 80 gives 1, and 60 or less
     * gives 2. For example, -75 gives 1.
     */
    private int getLevelIndex(int level) {
        int value = Math.abs(level);
        if (value > 80) {
            return 0;
        }
        if (value > 60) {
            return 1;
        }
        return 2;
    }

    public void setOnDeviceItemChangedListener(OnDeviceItemChangedListener listener) {
        mOnDeviceItemChangedListener = listener;
    }

    /**
     * The eseeId passed on click comes from the entry and may be null. onAdapterNotify follows a
     * data change that leaves the list non-empty.
     */
    public interface OnDeviceItemChangedListener {
        void onDeviceItemClicked(View v, String eseeId, Object titleData);

        void onAdapterNotify();
    }
}
