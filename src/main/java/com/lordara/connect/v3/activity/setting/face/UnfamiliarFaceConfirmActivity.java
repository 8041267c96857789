/*
 * Shows one detected face event so the user can confirm it: onCreate binds the layout's views,
 * initData reads the EventsInfo passed under "face_event" and fills in the channel name, and
 * initView formats the event's start time and loads its thumbnail. initView reads mEvent, so it
 * must run after initData. Confirming opens FaceProfileActivity with the event's thumbnail path,
 * and cancelling does nothing.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.v3.helper.FaceHelper;
import com.lordara.connect.v3.pojo.EventsInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UnfamiliarFaceConfirmActivity extends BaseFaceActivity {

    private EventsInfo mEvent;

    @BindView(R.id.thumb_iv)
    ImageView mThumbIv;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.channel_name_tv)
    TextView mChannelNameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_unfamiliar_face_confirm);
        // Binding has to happen before initData and initView, because both of them write into the
        // bound views.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        mEvent = (EventsInfo) intent.getSerializableExtra("face_event");

        // mDeviceInfo and mCurrentChannel are inherited from BaseFaceActivity. If there is no
        // camera list, or the channel index is past its end, the channel label keeps whatever text
        // the layout gave it.
        if (mDeviceInfo == null || mDeviceInfo.getCameralist() == null || mDeviceInfo.getCameralist().size() <= mCurrentChannel)
            return;

        String name = mDeviceInfo.getCameralist().get(mCurrentChannel).getName();
        if (!TextUtils.isEmpty(name))
            mChannelNameTv.setText(name);
    }

    private void initView() {
        // English month names and GMT are fixed, so the text does not follow the device locale or
        // time zone; a start time of 0 ms renders as "Jan 01  12:00 AM".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd  h:mm aa", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String startTime = dateFormat.format(new Date(mEvent.getStartTime()));
        FaceHelper.loadThumb(this, mEvent.getThumbPath(), mThumbIv);
        mDateTv.setText(startTime);
    }

    @OnClick(R.id.cancel_ll)
    public void onCancelClicked() {

    }

    @OnClick(R.id.confirm_ll)
    public void onConfirmClicked() {
        Intent intent = new Intent(this, FaceProfileActivity.class);
        intent.putExtra("face_thumb_path", mEvent.getThumbPath());
        startActivity(intent);
    }
}
