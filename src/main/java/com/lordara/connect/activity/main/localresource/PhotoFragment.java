/*
 * Shows the image files of one external-storage folder as a list grouped by day of last
 * modification, and carries out edit, check-all and delete commands for it. onCreateView inflates
 * and binds the layout, and initView builds the adapter and section decoration. initData then
 * scans the folder: getFileList checks storage, sortFile keeps decodable images newest first in
 * mFileList, and getPhotoList folds them into MyLocalInfo groups in mData. The decoration reads
 * mData by index, and onDeleteMode edits mData in place before asking the adapter to redraw.
 */
package com.lordara.connect.activity.main.localresource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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
import java.util.Iterator;
import java.util.List;

public class PhotoFragment extends BaseFragment implements LocalSingleton.OnClickDeleteListener,
        LocalSingleton.OnClickEditListener,
        LocalSingleton.OnCheckAllListener {
    @BindView(R.id.my_local_content_title_RecyclerView)
    JARecyclerView mRecyclerView;

    /**
     * One MyLocalInfo per day, newest day first, in the order getPhotoList appends them; each
     * group holds the MyLocalInfo_ entries for that day.
     */
    private List<MyLocalInfo> mData = new ArrayList<>();
    private List<File> mFileList = new ArrayList<>();
    private Context mContext;
    private MyLocalRecyclerViewAdapter mAdapter;

    private static final String FILE_PATH = "/xxx/";

    /**
     * Item list of the group being built in getPhotoList, and of the group being scanned in
     * onDeleteMode; both methods reassign it.
     */
    private List<MyLocalInfo_> mInfoList_;
    private static final String TAG = "xxx";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_local_resource_photo, null);
        ButterKnife.bind(this,rootView);
        // initView must run before initData, because initData hands mData to the adapter that
        // initView creates.
        initView();
        initData();
        return rootView;
    }
    //用于取消点击后的选择状态和编辑状态
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // mAdapter is still null when the hint arrives before onCreateView, so the call is
            // skipped then.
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
                Log.i(TAG, "getSectionString: mDate="+mDate);
                // Looks up the group at the index the decoration passes and returns its day string
                // as the section title; the index must lie within mData.
                String mString = mData.get(mDate).getDate();
                return mString;
            }
        }));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // Both lists are cleared first so a repeated call does not append the folder's files a
        // second time.
        mData.clear();
        mFileList.clear();
        getFileList();
        mAdapter.setData(mData);

    }

    @Override
    public void onResume() {
        super.onResume();

    }
    //获取图片文件列表
    public void getFileList(){
        String state = Environment.getExternalStorageState();
        if(!state.equals(Environment.MEDIA_MOUNTED)){
            JAToast.show(getActivity(),R.string.sdcard_empty);
            return;
        }
        String mPath = Environment.getExternalStorageDirectory().getPath()+FILE_PATH;
        Log.i(TAG, "getFileList: mPath"+mPath);
        File mSaveFile = new File(mPath);
        // Creating a missing folder means listFiles normally returns an empty array rather than
        // null.
        if(!mSaveFile.exists()){
            mSaveFile.mkdirs();
        }
        File[] files = mSaveFile.listFiles();
        sortFile(files);
        getPhotoList();

    }

    //获取图片列表
    public void getPhotoList() {
        mInfoList_ = null;
        String mDate = null;
        MyLocalInfo_ myLocalInfo_;
        MyLocalInfo myLocalInfo = null;
        // Because mFileList is sorted newest first, files from the same day sit next to each
        // other, so each file only needs comparing with the open group's day. With days A, A, B:
        // i=0 opens group A with f0, and i=1 matches and joins it. At i=2 the day differs, so
        // group A goes into mData and group B opens with f2; since i=2 is also the last index,
        // group B is added too.
        for (int i = 0; i < mFileList.size(); i++) {
            File file = mFileList.get(i);
            String filePath = file.getAbsolutePath();//获取文件全路径
            long fileTime = file.lastModified();//获得文件修改时间
            // The yyyy-MM-dd string built from the modification time is the grouping key; files
            // share a group only when these strings are equal.
            mDate = TimeUtil.currentTime(fileTime,"yyyy-MM-dd");
            Log.i(TAG, "getPhotoList: fileTime"+mDate);
            if (file.isFile() && file.exists()) {
                myLocalInfo_ = new MyLocalInfo_();
                myLocalInfo_.setFilePath(filePath);
                myLocalInfo_.setDate(mDate);
                myLocalInfo_.setCheck(false);
                if (i == 0) {
                    myLocalInfo = new MyLocalInfo();
                    myLocalInfo.setDate(mDate);
                    //最初建立一个List添加进数据，本来想放到循环外的，可List.add(myLocalInfo)的顺序在前，mList.get(0)在后，所以循环外写到开头很麻烦
                    mInfoList_ = new ArrayList<>();
                    mInfoList_.add(myLocalInfo_);
                    myLocalInfo.setItemList(mInfoList_);
                } else if (myLocalInfo_.getDate().contentEquals(myLocalInfo.getDate())) {
                    //有相同时间就添加进List中
                    mInfoList_ .add(myLocalInfo_);
                    myLocalInfo.setItemList(mInfoList_);
                } else {
                    //时间不一致新建并且添加进新的里面
                    //先将时间一致的存好
                    myLocalInfo.setItemList(mInfoList_);
                    mData.add(myLocalInfo);
                    //创建新的MyLocalInfo，用来存储下一个时间
                    myLocalInfo = new MyLocalInfo();
                    myLocalInfo.setDate(myLocalInfo_.getDate());
                    //新建List以免添加到之前List中
                    mInfoList_ = new ArrayList<>();
                    mInfoList_.add(myLocalInfo_);
                    myLocalInfo.setItemList(mInfoList_);
                }
                //假如只有一组相同时间的就放进List并且提取，或者在最后一个最后一个不同时间的加进List
                if (i == mFileList.size() - 1) {
                    mData.add(myLocalInfo);
                }
            }
        }
    }
    //按时间排序
    public void sortFile(File[] file){
        //目录无法读取时listFiles返回null
        if (file == null) {
            return;
        }
        List<File> fileList = Arrays.asList(file);
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Returning -1 for the newer file sorts newest first; for example, times 100, 300,
                // 200 become 300, 200, 100. Comparing rather than subtracting keeps the long
                // difference from overflowing an int.
                if(o1.lastModified() > o2.lastModified()){
                    return -1;
                }else if(o1.lastModified()<o2.lastModified()){
                    return 1;
                }else{
                    return 0;
                }
            }
        });
        for(int i =0 ;i <fileList.size();i++){
            File f = fileList.get(i);
            // Only regular files that Android can decode into a Drawable are kept, so non-image
            // files in the folder are left out.
            if(f.isFile() && Drawable.createFromPath(f.getPath())!=null){
                mFileList.add(f);
            }
        }


    }
//编辑点击事件 具体编辑动作在Adapter
    @Override
    public void onOpenEditMode(View v, boolean editMode) {
        if(mAdapter!=null){
            mAdapter.setOpenEditMode(editMode);
        }
    }
//  执行删除事件 具体实现删除文件
    @Override
    public void onDeleteMode(View v, boolean deleteMode) {
        if(deleteMode){
            Log.i(TAG, "onDeleteMode: "+deleteMode);
            //先读取文件是否被选中，确定checkbox状态，再进行选中的文件的删除动作
            Iterator<MyLocalInfo> infoIterator = mData.iterator();
            while (infoIterator.hasNext()) {
                MyLocalInfo info = infoIterator.next();
                List<MyLocalInfo_> myLocalInfo_List = info.getItemList();
                // Pointing mInfoList_ at the current group's list lets the size check below tell
                // when that group has become empty.
                mInfoList_ = myLocalInfo_List;
                //获取myLocalInfo_中的文件，进行删除
                Iterator<MyLocalInfo_> itemIterator = myLocalInfo_List.iterator();
                while (itemIterator.hasNext()) {
                    MyLocalInfo_ myLocalInfo_ = itemIterator.next();
                    boolean mCheck = myLocalInfo_.isCheck();
                    if (mCheck) {
                        String filePath = myLocalInfo_.getFilePath();
                        File mFile = new File(filePath);
                        // Checked entries whose file no longer exists stay in the list; the entry
                        // for an existing file is removed only when delete() succeeds.
                        if(mFile.exists()){

                            if(!mFile.delete()){
                                continue;
                            }
                            itemIterator.remove();
                            // A day whose last item was just removed is dropped from mData, so no
                            // empty section remains. For example, a group of two checked files is
                            // removed after the second deletion.
                            if(mInfoList_.size() == 0){
                                infoIterator.remove();
                            }
                            // The adapter is redrawn after each deleted file, not once at the end.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }
    //点击全选标签事件，具体动作也在Adapter
    @Override
    public void onCheckAllMode(View v, boolean checkAllMode) {
        if(mAdapter!=null){
            mAdapter.setAllCheckMode(checkAllMode);
        }
    }
}
