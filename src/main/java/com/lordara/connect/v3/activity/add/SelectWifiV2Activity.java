/*
 * Lets the user pick the home Wi-Fi network for device setup and enter its password, then hands
 * that choice to the setup-progress screen. Setup data and an initial Wi-Fi list arrive in the
 * launching Intent. A scan task runs while the screen is resumed, is stopped on pause and released
 * on destroy, and delivers each scan to onTaskChanged, which filters it into the list shown by the
 * adapter. Tapping a row opens a password dialog; a non-empty password is copied, with the
 * network's SSID, BSSID and capabilities, into the setup info before the next activity starts.
 */
package com.lordara.connect.v3.activity.add;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrivia.commonui.dialog.JAAlertDialog;
import com.lordara.connect.R;
import com.lordara.connect.v3.activity.add.base.DeviceTaskActivity;
import com.lordara.connect.v3.adapter.WifiListRecyclerAdapter;
import com.lordara.connect.v3.helper.AddTypeHelper;
import com.lordara.connect.v3.task.base.BaseTask;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.task.pojo.WifiListInfo;
import com.lordara.connect.v3.task.wifi.TaskScanAP;

import java.util.List;

public class SelectWifiV2Activity extends DeviceTaskActivity implements WifiListRecyclerAdapter.OnWifiItemClickListener {

    private static final String TAG = "SelectWifiActivity";
    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;
    @BindView(R.id.scanning_title_tv)
    TextView mScanningTitleTv;
    @BindView(R.id.ja_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initData and used by every lifecycle override below, so initData must have run
     * before onResume.
     */
    private BaseTask mWifiTask;
    /**
     * Holds two lists from the Intent: the one from getUserWifiList is shown and only grows across
     * scans, while the one from getFiveGWifiList is rebuilt on each scan.
     */
    private WifiListInfo mWifiList;
    private WifiListRecyclerAdapter mAdapter;
    /**
     * Kept in fields so the button handlers, which are created before the dialogs exist, can
     * dismiss them later.
     */
    private AlertDialog mEnterPWDDialog;
    private AlertDialog mErrorDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.v3_activity_select_wifi;
    }

    @Override
    protected void init() {
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning starts each time the screen comes to the foreground and is paired with
        // requestStop in onPause.
        mWifiTask.exec(0L, false);
    }

    @Override
    protected void onPause() {
        mWifiTask.requestStop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mWifiTask.release();
        super.onDestroy();
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("intent_setup_info");
        mWifiList = getIntent().getParcelableExtra("intent_wifi_list");
        // The task reports to this activity through the callbacks below, tagged SCAN_AP_DEVICE.
        mWifiTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, 7000);
        mWifiTask.setCallback(this);

        mAdapter = new WifiListRecyclerAdapter(this);
        mAdapter.setOnWifiItemClickListener(this);
        // set data
        if (mWifiList != null) {
            // Shows the networks passed from the previous screen before the first scan returns;
            // with no list in the Intent the adapter starts empty.
            mAdapter.setData(mWifiList.getUserWifiList());
        }
    }

    private void initView() {
        mTitleNameTv.setText("Select Wi-Fi Network");
        mScanningTitleTv.setText("Wi-Fi Networks");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * ####################################################################
     * ##################### SCAN WIFI AP TASK CALLBACK ###################
     * ####################################################################
     **/
    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long timeoutTime) {
        // The base handling still runs for every tag, but for the scan tag its result is replaced
        // by false.
        boolean result = super.onTaskTimeout(tag, data, timeoutTime);
        if (tag == DeviceSetupTag.SCAN_AP_DEVICE) {
            // DO NOTHING
            return false;
        }
        return result;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean isFinished) {
        if (tag == DeviceSetupTag.SCAN_AP_DEVICE) {
            updateWifiList(data);
        }
    }

    private void updateWifiList(Object data) {
        // The scan task delivers its results as a list of ScanResult.
        List<ScanResult> list = (List<ScanResult>) data;
        // Scan wifi get all wifi AP;
        List<ScanResult> user5GList = mWifiList.getUserWifiList();
        List<ScanResult> fiveGWifiList = mWifiList.getFiveGWifiList();

        // The 5 GHz list is cleared for every scan, whereas the shown list is only appended to, so
        // networks seen in earlier scans stay listed.
        fiveGWifiList.clear();
        for (ScanResult info : list) {
            // Hidden networks report an empty SSID and are left out.
            if (TextUtils.isEmpty(info.SSID)) {
                continue;
            }
            Log.d(TAG, "onWifiScan: SSID = " + info.SSID);
            // Drops the setup hotspots of the device type being added, for which isValidDevice
            // returns true.
            if (isValidDevice(info.SSID)) {
                continue;
            }
            // ScanResult.frequency is in MHz, so this branch takes 2.4 GHz networks and the else
            // branch takes 5 GHz ones.
            if (info.frequency < 5000) {
                // 过滤重复BSSID
                boolean isExist = false;
                // Linear search by BSSID keeps one row per access point: if earlier scans added A
                // and B and this scan sees A and C, the list becomes A, B, C.
                for (ScanResult scanResult : user5GList) {
                    if (scanResult.BSSID.equals(info.BSSID)) { //2.4G
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    user5GList.add(info);
                }
            } else {
                fiveGWifiList.add(info);
            }
        }

        // The accumulated list is handed to the adapter after every scan.
        mAdapter.setData(user5GList);

    }

    /**
     * 过滤非法SSID
     *
     * @return Doorbell     DOORBELL-XXXX
     * IPC         NOIP-XXXX
     */
    private boolean isValidDevice(String ssid) {
        // Returns true when the SSID contains the hotspot prefix for the current add type,
        // "DOORBELL-" for Doorbell and "NOIP-" for IPC; for any other type nothing matches, so no
        // network is filtered out.
        switch (AddTypeHelper.currentAddType) {
            case Doorbell:
                if (ssid.contains("DOORBELL-")) {
                    return true;
                }
                break;
            case IPC:
                if (ssid.contains("NOIP-")) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void OnWifiItemClick(View v, Object data) {
        // Each row passes its ScanResult as the click payload.
        showEnterPWD((ScanResult) data);
    }

    // 显示输入密码的dialog
    private void showEnterPWD(final ScanResult result) {
        View view = LayoutInflater.from(this).inflate(R.layout.v3_dialog_enter_dailog, null);
        final CheckBox box = view.findViewById(R.id.dialog_check_box);
        final EditText pwdEdt = view.findViewById(R.id.dialog_pwd_edt);

        // Checked shows the password as plain text, unchecked masks it again.
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        AlertDialog.Builder dialog = new JAAlertDialog.Builder(this, R.style.v3_enter_pwd_dialog);
        dialog.setTitle(result.SSID);
        // Not cancelable, so the dialog closes only through its buttons.
        dialog.setCancelable(false);
        dialog.setView(view);
        // A null listener here only makes the button appear; its real handler is attached after
        // show().
        dialog.setPositiveButton("CONNECT", null);
        dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mEnterPWDDialog.dismiss();
            }
        });

        mEnterPWDDialog = dialog.create();
        mEnterPWDDialog.show();
        // getButton returns the button only once the dialog is shown, and setting the listener
        // directly on it replaces the default one that would dismiss the dialog, so an empty
        // password leaves the dialog open behind the warning.
        mEnterPWDDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = pwdEdt.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    // show no password dialog
                    showNoPwdDialog();
                } else {
                    // Dismissed before the next screen starts so the dialog is not left attached
                    // to this activity.
                    mEnterPWDDialog.dismiss();
                    startSetupProcess(result, pwd);
                }
            }
        });
    }

    // 启动配网流程
    private void startSetupProcess(ScanResult scanResult, String pwd) {
        // set data
        mSetupInfo.getUserWifi().setSSID(scanResult.SSID);
        // Writes the chosen network into the setup info that was read from this activity's Intent
        // in initData and is passed on below.
        mSetupInfo.getUserWifi().setBSSID(scanResult.BSSID);
        mSetupInfo.getUserWifi().setCapabilities(scanResult.capabilities);
        mSetupInfo.getUserWifi().setPassword(pwd);

        // This activity is not finished, so it stays below the setup screen in the back stack.
        Intent intent = new Intent(this, SetupProcessV2Activity.class);
        intent.putExtra("intent_setup_info", mSetupInfo);
        startActivity(intent);
    }

    // 显示密码为空时的dialog
    private void showNoPwdDialog() {
        AlertDialog.Builder builder = new JAAlertDialog.Builder(this, R.style.v3_enter_pwd_dialog);
        builder.setTitle("");
        builder.setMessage("Please enter Wi-Fi password.");
        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mErrorDialog.dismiss();
            }
        });
        // show() both creates and displays the dialog; keeping the result lets the Continue
        // handler dismiss it, which returns the user to the still-open password dialog.
        mErrorDialog = builder.show();
    }

}
