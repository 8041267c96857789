/*
 * Backs a ViewPager with one page per FaceInfo, each page an inflated image view showing the face
 * thumbnail or a default head icon. setFaceInfos swaps the list and notifies. Because
 * getItemPosition always reports POSITION_NONE, the pager then destroys and re-creates every page
 * through destroyItem and instantiateItem. The page view itself is the key object the pager
 * matches in isViewFromObject.
 */
package com.lordara.connect.v3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lordara.connect.R;
import com.lordara.connect.v3.helper.FaceHelper;
import com.lordara.connect.v3.pojo.FaceInfo;

import java.util.List;

public class FacePageAdapter extends PagerAdapter {
    private static final String TAG = "FacePageAdapter";
    private Context mContext;
    /**
     * Null until setFaceInfos is called; getCount then reports 0, so the pager has no pages to
     * instantiate from a null list.
     */
    private List<FaceInfo> mFaceInfos;

    public FacePageAdapter(Context context) {
        mContext = context;
    }

    public void setFaceInfos(List<FaceInfo> faceInfoList) {
        mFaceInfos = faceInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFaceInfos == null ? 0 : mFaceInfos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_face_page, container, false);
        ImageView imageView = view.findViewById(R.id.face_iv);
        FaceInfo faceInfo = mFaceInfos.get(position);
        // A null or empty thumbnail path falls back to the bundled head icon, with the inflated
        // layout's current drawable as placeholder and no fade.
        if (!TextUtils.isEmpty(faceInfo.getThumbPath())) {
            FaceHelper.loadThumb(mContext, faceInfo.getThumbPath(), imageView);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_user_head)
                    .placeholder(imageView.getDrawable())
                    .dontAnimate()
                    .into(imageView);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            // The image height is set to the container's measured width, which makes the page
            // square; the width is read when the page is instantiated.
            layoutParams.height = container.getMeasuredWidth();
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
