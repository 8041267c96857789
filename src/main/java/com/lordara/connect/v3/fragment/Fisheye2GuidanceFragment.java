/*
 * Second fisheye guidance page, showing the spherical and panoramic display modes. getLayoutId
 * names the layout, and init loads four illustrations, sets the captions under the two mode icons
 * and sets the instruction text.
 */
package com.lordara.connect.v3.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lordara.connect.R;

public class Fisheye2GuidanceFragment extends ViewGuidanceFragment {
    @BindView(R.id.guide_content_iv)
    ImageView mGuideContentIv;
    @BindView(R.id.guide_content2_iv)
    ImageView mGuideContent2Iv;
    @BindView(R.id.guide_content3_iv)
    ImageView mGuideContent3Iv;
    @BindView(R.id.guide_content3_tv)
    TextView mGuideContent3Tv;
    @BindView(R.id.guide_content4_iv)
    ImageView mGuideContent4Iv;
    @BindView(R.id.guide_content4_tv)
    TextView mGuideContent4Tv;
    @BindView(R.id.guide_content_tv)
    TextView mGuideContentTv;

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v3_fragment_fisheye_view_guide_2;
    }

    /**
     * The third and fourth images pair with the Spherical and Panoramic captions. All seven views
     * must already be bound when this runs.
     */
    private void initView(){
        Glide.with(this).load(R.mipmap.v3_guidance_fisheye_spherical).into(mGuideContentIv);
        Glide.with(this).load(R.mipmap.v3_guidance_fisheye_panoramical).into(mGuideContent2Iv);
        Glide.with(this).load(R.mipmap.v3_display_spherical).into(mGuideContent3Iv);
        Glide.with(this).load(R.mipmap.v3_display_panoramical).into(mGuideContent4Iv);
        mGuideContent3Tv.setText("Spherical");
        mGuideContent4Tv.setText("Panoramic");
        mGuideContentTv.setText("Tap the Spherical or Panoramic icon above for your live camera viewing preference.");
    }
}
