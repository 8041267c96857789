/*
 * Lists scanned Wi-Fi networks, each row showing an SSID, an optional "Secured" label and a signal
 * icon. Items are held as plain Objects, and only ScanResult items are filled in on bind. Clicking
 * a row hands its item to the registered listener unless the row's index equals mSelectIndex.
 * clear, cancelSelect and setData each refresh the whole list.
 */
package com.lordara.connect.v3.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;

import java.util.ArrayList;
import java.util.List;

public class WifiListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Indices 0–3 serve open networks and 4–7 secured ones. Within each group of four, the order
   * follows getLevelIndex from weakest to strongest.
   */
  private static final  int[] WIFI_IMG_LIST = {R.mipmap.v3_level_04,
      R.mipmap.v3_level_03,
      R.mipmap.v3_level_02,
      R.mipmap.v3_level_01,
      R.mipmap.v3_level_enc_04,
      R.mipmap.v3_level_enc_03,
      R.mipmap.v3_level_enc_02,
      R.mipmap.v3_level_enc_01};

  private Context mContext;
  private OnWifiItemClickListener mOnWifiItemClickListener;
  private List<Object> mData;
  /**
   * Row index whose clicks are ignored; -1 means no row.
   */
  private int mSelectIndex;

  public WifiListRecyclerAdapter(Context mContext) {
    this.mContext = mContext;
    mSelectIndex = -1;
    mData = new ArrayList<>();
  }

  @NonNull @Override
  public WifiItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.v3_item_select_wifi_info, null);
    return new WifiItemHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderRead, int position) {
    WifiItemHolder holder = (WifiItemHolder) holderRead;
    Object data = mData.get(position);
    if (data instanceof ScanResult) {
      ScanResult resData = (ScanResult) data;
      holder.itemWifiNameTv.setText(resData.SSID);

      // Any capabilities string containing WPA or WEP counts as secured and shifts the icon into
      // the second half. For example, level -55 gives index 2, or 6 if secured.
      boolean isLock = resData.capabilities.contains("WPA") || resData.capabilities.contains("WEP");
      int index = getLevelIndex(resData.level);
      if (isLock) {
        index += 4;
        holder.itemWifiSecuredTv.setText("Secured");
        holder.itemWifiSecuredTv.setVisibility(View.VISIBLE);
      } else {
        holder.itemWifiSecuredTv.setVisibility(View.GONE);
      }

      holder.itemStrengthIv.setImageResource(WIFI_IMG_LIST[index]);
    }
  }

  @Override public int getItemCount() {
    return mData.size();
  }

  public void clear() {
    mSelectIndex = -1;
    mData.clear();
    notifyDataSetChanged();
  }

  public void cancelSelect() {
    mSelectIndex = -1;
    notifyDataSetChanged();
  }

  /**
   * datas must be a List. A null argument empties the adapter.
   */
  public void setData(Object datas) {
    mData.clear();
    if (datas != null) {
      List<Object> temp = (List<Object>) datas;
      mData.addAll(temp);
    }
    notifyDataSetChanged();
  }

  /**
   * Returns the first ScanResult whose SSID equals ssid, or null. A null ssid matches nothing
   * because equals is called on the result's SSID.
   */
  public ScanResult getResult(String ssid){
    for (Object item:mData
         ) {
      if(item instanceof ScanResult){
        ScanResult res = (ScanResult) item;
        if(res.SSID.equals(ssid)){
          return res;
        }
      }
    }
    return  null;
  }

  /**
   *  return 0-3,field strength ,40/60/80
   */
  private int getLevelIndex(int level) {
    // level is in dBm, so a larger magnitude means a weaker signal: -85 gives 0, -70 gives 1, -50
    // gives 2 and -30 gives 3. Exact boundaries fall to the stronger bucket, so -80 gives 1.
    int newLevel = Math.abs(level);
    if (newLevel > 80) {
      return 0;
    } else if (newLevel > 60) {
      return 1;
    } else if (newLevel > 40) {
      return 2;
    } else {
      return 3;
    }
  }

  public class WifiItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_wifi_name_tv) TextView itemWifiNameTv;
    @BindView(R.id.item_wifi_secured_tv) TextView itemWifiSecuredTv;
    @BindView(R.id.item_strength_iv) ImageView itemStrengthIv;

    public WifiItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.item_bg_rl)
    public void onItemClicked(View v) {
      int position = getAdapterPosition();
      // -1 while updates are pending, or stale after the list shrank; both are ignored.
      if (position < 0 || position >= mData.size()) {
        return;
      }
      // A click on the row at mSelectIndex does not reach the listener.
      if (position == mSelectIndex) {
        return;
      }
      Object data = mData.get(position);
      if (mOnWifiItemClickListener != null) {
        mOnWifiItemClickListener.OnWifiItemClick(v, data);
      }
    }
  }

  public void setOnWifiItemClickListener(OnWifiItemClickListener mOnWifiItemClickListener) {
    this.mOnWifiItemClickListener = mOnWifiItemClickListener;
  }

  public interface OnWifiItemClickListener {
    void OnWifiItemClick(View view, Object obj);
  }
}
