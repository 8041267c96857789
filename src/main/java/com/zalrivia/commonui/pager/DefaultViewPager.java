/*
 * Adds nothing to ViewPager; both constructors only pass the context and XML attributes to the
 * superclass.
 */
package com.zalrivia.commonui.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class DefaultViewPager extends ViewPager {

   public DefaultViewPager(Context context) {
      super(context);
   }

   public DefaultViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
