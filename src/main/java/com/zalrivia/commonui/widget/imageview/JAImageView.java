package com.zalrivia.commonui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The library's image view (list thumbnails loaded by Glide).
 */
public class JAImageView extends ImageView {

    public JAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
