/*
 * Lists one day's unfamiliar-face records for the base activity's device and channel in a
 * four-column grid, and fills in their thumbnails. Three things ask the device for one page of
 * records: a search posted after layout, pull-to-refresh, and scrolling past the end.
 * OnSearchRecData gathers the rows in a temporary list, then at the end marker moves them to the
 * adapter on the main thread and starts getEventsThumb. Thumbnails come from an external cache
 * folder when present; otherwise they are requested from the device, and the callbacks write each
 * image to that folder and update the matching row.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.listener.OnImageDataListener;
import com.app.jagles.networkCallback.OnSearchRecDataListener;
import com.app.jalibrary.ui.widget.JAToast;
import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.manager.ThreadManager;
import com.lordara.connect.v3.adapter.UnfamiliarFaceGalleryRecyclerAdapter;
import com.lordara.connect.v3.helper.RecyclerMoreScrollListener;
import com.lordara.connect.v3.manager.FaceManagerWrapper;
import com.lordara.connect.v3.pojo.EventsInfo;
import com.app.jalibrary.utils.EncryptionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class UnfamiliarFaceActivity extends BaseFaceActivity implements OnSearchRecDataListener,
    OnImageDataListener, RecyclerMoreScrollListener.OnRecyclerScrollListener,
    UnfamiliarFaceGalleryRecyclerAdapter.OnFaceItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "UnfamiliarFaceActivity";

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;
    @BindView(R.id.swipe_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.unfamiliar_face_rv)
    JARecyclerView mFaceRv;

    private RecyclerMoreScrollListener mRecyclerMoreScrollListener;
    private UnfamiliarFaceGalleryRecyclerAdapter mAdapter;
    /**
     * Zero-based page of the search; it also selects which ten adapter rows the cache check
     * covers.
     */
    private int mSearchPage = 0;
    /**
     * Rows from the running search, added by OnSearchRecData and drained when the end marker
     * arrives; every access holds this list's monitor.
     */
    private List<EventsInfo> mTmpEventsList = new ArrayList<>();
    /**
     * All rows gathered since the last refresh; they replace the adapter's data when a search
     * finishes outside of load-more.
     */
    private List<EventsInfo> mEventsDataList = new ArrayList<>();
    private long mSearchStartTime;
    private long mSearchEndTime;

    /**
     * Set when thumbnails are requested from the device, and cleared once any thumbnail with a
     * positive edrs arrives; if it is still set at the "End" state, one more request is made.
     */
    private boolean mGetThumbAgain = false;
    private int mGetThumbCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_unfamiliar_face);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The image listener is taken over only while the screen is visible; onPause hands it back
        // to FaceManagerWrapper, which also receives every non-thumbnail image delivered here in
        // the meantime.
        JAConnector.getConnector().setOnImageDataListener(this);
        JAConnector.setSearchRecordListener(this);
    }

    @Override
    protected void onPause() {
        JAConnector.setSearchRecordListener(null);
        JAConnector.getConnector().setOnImageDataListener(FaceManagerWrapper.instance());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops pending posts so that no queued adapter update or toast runs after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData() {
        mAdapter = new UnfamiliarFaceGalleryRecyclerAdapter(this);
        mAdapter.setOnFaceItemClickListener(this);
    }

    private void initView() {
        mTitleTv.setText("Unfamiliar Faces");
        // The posted search runs after initView returns, by which time the search window below has
        // been computed; it always starts at page 0.
        mTitleTv.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                JAConnector.searchRecByPage(mDeviceInfo.getConnectTag(), (int) (mSearchStartTime / 1000),
                    (int) (mSearchEndTime / 1000), mSearchPage, "", false,
                    2, mCurrentChannel, 0);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerMoreScrollListener = new RecyclerMoreScrollListener();
        mRecyclerMoreScrollListener.setOnRecyclerScrollListener(this);
        mFaceRv.setLayoutManager(new GridLayoutManager(this, 4));
        mFaceRv.setAdapter(mAdapter);
        mFaceRv.addOnScrollListener(mRecyclerMoreScrollListener);

        // 查询使用GMT时间，等于把当前系统时间+时区值
        TimeZone systemDefault = TimeZone.getDefault();
        // The device expects local wall-clock time labelled as GMT. For a zone at +8 hours, the
        // current instant is moved 8 hours forward and read in a GMT calendar, so clearing the
        // time fields gives local midnight expressed as a GMT instant.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        long now = System.currentTimeMillis();
        calendar.setTime(new Date(now
            + systemDefault.getOffset(now)));

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        mSearchStartTime = calendar.getTimeInMillis();
        // Ends one second before the next midnight, 86,399,000 ms after the start, so the window
        // covers the whole day.
        mSearchEndTime = mSearchStartTime + 24 * 60 * 60 * 1000 - 1000;
    }

    @OnClick({
        R.id.title_back_fl,
    })
    void onBackClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Starts over from page 0 with an empty gathered list.
        mEventsDataList.clear();
        mSearchPage = 0;
        JAConnector.searchRecByPage(mDeviceInfo.getConnectTag(), (int) (mSearchStartTime / 1000),
            (int) (mSearchEndTime / 1000), mSearchPage, "", false,
            2, mCurrentChannel, 0);
    }

    @Override
    public void onFaceItemClick(View itemView, EventsInfo info, int position) {
        Intent intent = new Intent(this, UnfamiliarFaceConfirmActivity.class);
        intent.putExtra("face_event", info);
        startActivity(intent);
    }

    private void handleRecordThumb2(final int edrs, int c, byte[] bmp,
                                    final int thumbLength, final String downloadState) {
        // Any real thumbnail (edrs above zero) clears the retry state.
        if(edrs > 0) {
            mGetThumbAgain = false;
            mGetThumbCount = 0;
        }
        // "End" closes a thumbnail batch; if no thumbnail with edrs above zero arrived since the
        // request, getEventsThumb runs one more time.
        if (downloadState.equals("End")) {
            if(mGetThumbAgain && mGetThumbCount < 1) {
                mGetThumbCount++;
                getEventsThumb();
            }
            return;
        }

        // 存到磁盘
        String fileDir = getExternalCacheDir().getPath()
            + File.separator + "uftc";
        // The file name encodes the connect tag, the channel and the record start time, the same
        // key getEventThumbFromCache builds, so a thumbnail written here is found there later.
        final String thumbName = EncryptionUtil.encode((mDeviceInfo.getConnectTag() + "_"
            + mCurrentChannel + "_" + edrs).getBytes());
        final String thumbPath = fileDir + File.separator + thumbName;

        File fileDirFile = new File(fileDir);
        if (!fileDirFile.exists()) {
            fileDirFile.mkdirs();
        }
        File file = new File(thumbPath);
        // An existing non-empty file is reused as it is, and the new bytes are discarded.
        if (file.exists()) {
            if(file.length() > 0){
                updateRecordThumb(edrs, downloadState, thumbPath);
                return;
            }
        }else{
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream thumbOutputStream = null;
        try {
            thumbOutputStream = new FileOutputStream(file);
            thumbOutputStream.write(bmp, 0, thumbLength);
            thumbOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (thumbOutputStream != null) {
                try {
                    thumbOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The row is updated whenever the stream was opened, even if the write itself
                // failed.
                updateRecordThumb(edrs, downloadState, thumbPath);
            }
        }
    }

    private void updateRecordThumb(int edrs, String downloadState, final String thumbPath){
        List<EventsInfo> alarmDateList = mAdapter.getData();
        // Matches only the first row whose record start time equals edrs and that has no thumbnail
        // name; an empty or "UNKNOW" state updates nothing. The refresh is posted because this
        // runs from the image callback.
        for (final EventsInfo info : alarmDateList) {
            if(info.getRealStartTime() == edrs && info.getThumbName() == null &&
                !TextUtils.isEmpty(downloadState) && !"UNKNOW".equals(downloadState)){
                info.setThumbPath(thumbPath);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyItem(info);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onImageDataCallback(int mode, int handler, final int edrs, int c, final byte[] bmp,
                                    final int thumbLength, final String downloadState) {
        Log.d(TAG, "onRecordItemThumbCallback: -------->" + edrs + "\t" + c + "\t" + thumbLength + "\t" + downloadState);
        // Mode 0 carries record thumbnails for this screen; all other modes are passed on to
        // FaceManagerWrapper.
        if (mode == 0) {
            handleRecordThumb2(edrs, c, bmp, thumbLength, downloadState);
        } else {
            FaceManagerWrapper.instance().onImageDataCallback(mode, handler, edrs, c, bmp, thumbLength, downloadState);
        }
    }

    @Override
    public void OnSearchRecData(int realStartTime, int realEndTime, int type, int ch, int end, int usrCtx) {
        // Record times arrive in seconds and are turned into milliseconds shifted by the local
        // offset at that instant; for example, 3600 s at +2 hours becomes 10,800,000 ms.
        long startTime = realStartTime * 1000L + TimeZone.getDefault().getOffset(realStartTime * 1000L);
        long endTime = realEndTime * 1000L + TimeZone.getDefault().getOffset(realEndTime * 1000L);

        if (end == 1) {
            // 收集结束，将temp数据放入界面，进行界面区分
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    boolean shouldBackShow;
                    List<EventsInfo> realDataList;
                    synchronized (mTmpEventsList) {
                        // An empty page means there are no more records. The page number steps
                        // back so the next scroll asks for the same page again, and a toast is
                        // shown instead of loading thumbnails.
                        shouldBackShow = mTmpEventsList.isEmpty();
                        realDataList = new ArrayList<>(mTmpEventsList);
                        mTmpEventsList.clear();
                    }
                    mEventsDataList.addAll(realDataList);
                    // During load-more only the new page is appended; otherwise the adapter is
                    // reset to the whole gathered list.
                    if(mAdapter.isMoreLoading()){
                        mAdapter.addData(realDataList);
                    }else{
                        mAdapter.setData(mEventsDataList);
                    }

                    mSwipeRefreshLayout.setRefreshing(false);

                    if(shouldBackShow){
                        if(mSearchPage > 0) mSearchPage -= 1;
                        JAToast.show(UnfamiliarFaceActivity.this, "No unfamiliar faces");
                    }else{
                        getEventsThumb();
                    }
                }
            });
        } else {
            EventsInfo info = new EventsInfo();
            info.setRealStartTime(realStartTime);
            info.setRealEndTime(realEndTime);
            info.setChannel(ch);
            info.setType(type);
            info.setStartTime(startTime);
            info.setEndTime(endTime);
            synchronized (mTmpEventsList) {
                mTmpEventsList.add(info);
            }
        }
    }

    private final Handler mHandler = new Handler();

    private void getEventsThumb() {
        // Does nothing while the adapter reports that a load-more is in progress.
        if (mAdapter.isMoreLoading()) {
            Log.d(TAG, "getEventsThumb: Can't not be do it, because is living.");
            return;
        }

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a ThreadManager worker, so the file checks and the device request stay
                // off the main thread.
                List<EventsInfo> eventsInfoList = mAdapter.getData();
                if(eventsInfoList.isEmpty()) return;

                boolean allThumbReadFromCache = getEventThumbFromCache(eventsInfoList);
                if(allThumbReadFromCache){
                    return;
                }

                // Marks that a device request is outstanding, so handleRecordThumb2 can retry once
                // if the batch ends without thumbnails.
                mGetThumbAgain = true;

                // 请求缩略图，回调中存到本地
                JAConnector.getRecordItemThumb(
                    mDeviceInfo.getConnectTag(),
                    (int) (mSearchStartTime / 1000),
                    (int) (mSearchEndTime / 1000),
                    1,
                    mSearchPage,
                    "",
                    mCurrentChannel,
                    mCurrentChannel
                );
            }
        });
    }

    /**
     * 从缓存获取缩略图
     */
    private boolean getEventThumbFromCache(List<EventsInfo> eventsInfoList) {
        // Ten rows per page: page 2 checks adapter rows 20 through 29, stopping early at the end
        // of the list.
        final int startIndex = mSearchPage * 10;
        final int endIndex = startIndex + 10;

        String cacheFileDir = getExternalCacheDir().getPath()
            + File.separator + "uftc";
        boolean allThumbReadFromCache = true;
        for (int i = startIndex; i < endIndex; i++) {
            if (i >= eventsInfoList.size()) {
                break;
            }
            EventsInfo info = eventsInfoList.get(i);
            if(info.getThumbName() != null){
                continue;
            }

            String alarmPicName = EncryptionUtil.encode((mDeviceInfo.getConnectTag() + "_"
                + mCurrentChannel + "_" + info.getRealStartTime()).getBytes());
            String alarmPicPath = cacheFileDir + File.separator + alarmPicName;
            File file = new File(alarmPicPath);
            // A hit sets the row's path even if the method later returns false, so found
            // thumbnails stay assigned.
            if (file.exists() && file.length() > 0) {
                info.setThumbPath(alarmPicPath);
            }else{
                allThumbReadFromCache = false;
            }
        }
        Log.d(TAG, "run: getEventsThumb allThumbReadFromCache = " + allThumbReadFromCache);
        // True when every unnamed row in range was found, including when the range holds no rows;
        // the caller then skips the device request.
        if(allThumbReadFromCache){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onRecyclerScrollMoreY(RecyclerView recyclerView, int newState) {
        // Only scrolls of the face grid count, and none while a refresh runs or before the first
        // rows have arrived.
        if(recyclerView.hashCode() != mFaceRv.hashCode()) return;
        if(mSwipeRefreshLayout.isRefreshing()) return;
        if(mEventsDataList.size() == 0){
            return;
        }

        if (!mAdapter.isMoreLoading()) {
            // The page is advanced and load-more is started before searching, so the results get
            // appended and an empty page rolls the number back.
            ++mSearchPage;
            mAdapter.loadMore();
            JAConnector.searchRecByPage(mDeviceInfo.getConnectTag(), (int) (mSearchStartTime / 1000),
                (int) (mSearchEndTime / 1000), mSearchPage, "", false,
                2, mCurrentChannel, 0);
        }
    }

    @Override
    public void onRecyclerScrollMoreX(RecyclerView recyclerView, int newState) {

    }
}
