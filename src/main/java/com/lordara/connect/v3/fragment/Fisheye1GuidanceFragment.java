/*
 * Guidance page for fisheye live-view gestures: getLayoutId names the layout, and init fills its
 * bound views with three illustrations and one line of instruction text.
 */
package com.lordara.connect.v3.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lordara.connect.R;

public class Fisheye1GuidanceFragment extends ViewGuidanceFragment {

    @BindView(R.id.guide_content_iv)
    ImageView mGuideContentIv;
    @BindView(R.id.guide_content2_iv)
    ImageView mGuideContent2Iv;
    @BindView(R.id.guide_content3_iv)
    ImageView mGuideContent3Iv;
    @BindView(R.id.guide_content_tv)
    TextView mGuideContentTv;

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v3_fragment_fisheye_view_guide_1;
    }

    /**
     * The views must already be bound when this runs. Glide.with(this) ties each image load to
     * this fragment's lifecycle.
     */
    private void initView(){
        Glide.with(this).load(R.mipmap.v3_guidance_fisheye_spherical).into(mGuideContentIv);
        Glide.with(this).load(R.mipmap.v3_guidance_fisheye_hand_fling).into(mGuideContent2Iv);
        Glide.with(this).load(R.mipmap.v3_guidance_fisheye_hand_scale).into(mGuideContent3Iv);
        mGuideContentTv.setText("Tap and drag to move the camera or pinch to Zoom In/Out");

    }
}
