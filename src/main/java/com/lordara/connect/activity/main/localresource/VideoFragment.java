/*
 * Lists the non-image files of the folder named by the same path constant the photo page uses,
 * grouped by day of last modification with the newest first. It forwards edit and check-all
 * commands to the adapter. onCreateView binds the layout, initView sets up the adapter and section
 * decoration, and initData scans the folder through getFileList, sortFile and getVideoList into
 * the MyLocalInfo groups of mData. The decoration reads mData by index to get section titles.
 */
package com.lordara.connect.activity.main.localresource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.adapter.recyclerview.MyLocalRecyclerViewAdapter;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.decorations.MyLocalResourceDecoration;
import com.lordara.connect.pojo.localreource.MyLocalInfo;
import com.lordara.connect.pojo.localreource.MyLocalInfo_;
import com.lordara.connect.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoFragment extends BaseFragment implements LocalSingleton.OnClickDeleteListener,
        LocalSingleton.OnClickEditListener,
        LocalSingleton.OnCheckAllListener {
    @BindView(R.id.my_local_content_title_RecyclerView)
    JARecyclerView mRecyclerView;
    /**
     * Day groups in the order getVideoList appends them; the decoration indexes into this list.
     */
    private List<MyLocalInfo> mData = new ArrayList<>();
    private List<File> mFileList = new ArrayList<>();
    private Context mContext;
    private MyLocalRecyclerViewAdapter mAdapter;

    private static final String FILE_PATH = "/xxx/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_local_resource_video, null);
        ButterKnife.bind(this,rootView);
         initView();
        initData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page turns the adapter's edit mode off; before onCreateView, mAdapter is
        // null and nothing happens.
        if (!isVisibleToUser) {
            if (mAdapter != null) {
                mAdapter.setOpenEditMode(false);
            }
        }
    }
    private void initView() {
        mAdapter = new MyLocalRecyclerViewAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //增加ItemDecoration
        mRecyclerView.addItemDecoration(new MyLocalResourceDecoration(mContext, new MyLocalResourceDecoration.OnShowSectionListener() {
            @Override
            public String getSectionString(int mDate) {
                // Returns the day string of the group at the given index as the section title.
                String mString = mData.get(mDate).getDate();
                return mString;
            }
        }));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // Clearing first keeps a repeated call from adding the folder's files twice; initView must
        // already have created mAdapter.
        mData.clear();
        mFileList.clear();
        getFileList();
        mAdapter.setData(mData);
    }

    //获取文件列表
    public void getFileList(){
        String state = Environment.getExternalStorageState();
        if(!state.contentEquals(Environment.MEDIA_MOUNTED)){
            JAToast.show(getActivity(),R.string.sdcard_empty);
            return;
        }
        String mPath = Environment.getExternalStorageDirectory().getPath()+FILE_PATH;
        File mSaveFile = new File(mPath);
        // Unlike the photo page, this does not create the folder, so a missing folder makes
        // listFiles return null and the list stays empty.
        File[] files = mSaveFile.listFiles();
        sortFile(files);
        getVideoList();

    }

    //获取文件列表，然后添加成List<MyLocalInfo>
    public void getVideoList () {
        MyLocalInfo myLocalInfo = null;
        MyLocalInfo_ myLocalInfo_;
        String mDate = null;
        List<MyLocalInfo_> mList = null;

        // mFileList is newest first, so same-day files are adjacent and each file is compared only
        // with the open group's day. Unlike the photo page, each branch adds the open group itself
        // when it reaches the last index. With days A, B: i=0 opens group A. At i=1 the day
        // differs, so A goes into mData and B opens with f1; since i=1 is last, B is added too.
        for (int i = 0; i < mFileList.size(); i++) {
            File file = mFileList.get(i);
            String filePath = file.getAbsolutePath();//获取文件全路径

            long fileTime = file.lastModified();//获得文件修改时间
            // The yyyy-MM-dd string is the grouping key; two files share a group only when these
            // strings are equal.
            mDate = TimeUtil.currentTime(fileTime,"yyyy-MM-dd");
            if (file.isFile() && file.exists()) {
                myLocalInfo_ = new MyLocalInfo_();
                myLocalInfo_.setFilePath(filePath);
                myLocalInfo_.setDate(mDate);
                myLocalInfo_.setCheck(false);
                if (i == 0) {
                    myLocalInfo = new MyLocalInfo();
                    myLocalInfo.setDate(mDate);
                    //最初建立一个List添加进数据，本来想放到循环外的，可List.add(myLocalInfo)的顺序在前，mList.get(0)在后，所以循环外写到开头很麻烦
                    mList = new ArrayList<>();
                    mList.add(myLocalInfo_);
                    myLocalInfo.setItemList(mList);
                    //只有一个的情况在这儿加
                    if(mFileList.size() == 1){
                        mData.add(myLocalInfo);
                    }
                } else if (myLocalInfo_.getDate().contentEquals(myLocalInfo.getDate())) {
                    //有相同时间就添加进List中
                    mList.add(myLocalInfo_);
                    myLocalInfo.setItemList(mList);
                    //最后一定要添加进去
                    if (i == mFileList.size() - 1) {
                        mData.add(myLocalInfo);
                    }
                } else {
                    //时间不一致新建并且添加进新的里面
                    //先将时间一致的存好
                    myLocalInfo.setItemList(mList);
                    mData.add(myLocalInfo);
                    //创建新的MyLocalInfo，用来存储下一个时间
                    myLocalInfo = new MyLocalInfo();
                    myLocalInfo.setDate(myLocalInfo_.getDate());
                    //新建List以免添加到之前List中
                    mList = new ArrayList<>();
                    mList.add(myLocalInfo_);
                    myLocalInfo.setItemList(mList);
                    //最后一个一定要加进去
                    if (i == mFileList.size() - 1) {
                        mData.add(myLocalInfo);
                    }
                }
            }
        }
    }


    //按时间排序
    public void sortFile(File[] file){
        //目录不存在或无法读取时listFiles返回null
        if (file == null) {
            return;
        }
        List<File> fileList = Arrays.asList(file);
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Newer file first; for example, times 100, 300, 200 sort to 300, 200, 100.
                if(o1.lastModified() > o2.lastModified()){
                    return -1;
                }else if(o1.lastModified()<o2.lastModified()){
                    return 1;
                }else{
                    return 0;
                }
            }
        });
        for (File f : fileList) {
            // The test is the reverse of the photo page's: regular files that do not decode to a
            // Drawable are kept, so every non-image file in the folder is listed here.
            if (f.isFile() && Drawable.createFromPath(f.getPath()) == null){
                mFileList.add(f);
            }
        }
    }

    @Override
    public void onOpenEditMode(View v, boolean editMode) {
        if(mAdapter!=null){
            mAdapter.setOpenEditMode(editMode);
        }
    }

    @Override
    public void onDeleteMode(View v, boolean deleteMode) {
    }

    @Override
    public void onCheckAllMode(View v, boolean checkAllMode) {
        if(mAdapter!=null){
            mAdapter.setAllCheckMode(checkAllMode);
        }
    }
}
