/*
 * Connects MainActivity to its layout. The constructor finds each view, fills the activity's
 * fields and attaches debounced click listeners that forward to the activity's click handlers. A
 * view that is both a field and a click target is found once and cast, and the tab icon and label
 * views are gathered into two ordered lists. Every lookup is required. unbind clears the fields,
 * detaches each listener and throws if called a second time.
 */
package com.lordara.connect.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.JAViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind.
   */
  private MainActivity target;

  /**
   * Views kept only so unbind can remove the click listeners placed on them.
   */
  private View titleBarSecondView;

  private View titleBarFirstView;

  private View myDeviceTabView;

  private View demosCenterTabView;

  private View storeTabView;

  private View myTabView;

  private View drawerView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole content of the
   * activity's window.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarFirstIv = Utils.findRequiredViewAsType(source, R.id.title_bar_first_iv, "field 'mTitleBarFirstIv'", ImageView.class);
    // The quoted text names the field and method in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.title_bar_second_fl, "field 'mTitleBarSecondFl' and method 'secondOnClick'");
    target.mTitleBarSecondFl = Utils.castView(view, R.id.title_bar_second_fl, "field 'mTitleBarSecondFl'", FrameLayout.class);
    titleBarSecondView = view;
    // Debounced: a second tap arriving before the first has been handled does not call
    // secondOnClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.secondOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_first_fl, "field 'mTitleBarFirstFl' and method 'firstOnClick'");
    target.mTitleBarFirstFl = Utils.castView(view, R.id.title_bar_first_fl, "field 'mTitleBarFirstFl'", FrameLayout.class);
    titleBarFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.firstOnClick(v);
      }
    });
    // Plain field bindings with no listener, so unbind only nulls them.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_layout_dl, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ja_viewpager, "field 'mViewPager'", JAViewPager.class);
    view = Utils.findRequiredView(source, R.id.tabs_my_device_fl, "method 'onClickMyDevice'");
    myDeviceTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMyDevice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabs_demos_center_fl, "method 'onClickDemosCenter'");
    demosCenterTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDemosCenter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabs_store_fl, "method 'onClickStore'");
    storeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabs_my_fl, "method 'onCLickMy'");
    myTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLickMy(v);
      }
    });
    // drawer_view_ll forwards its clicks to the activity's ll method.
    view = Utils.findRequiredView(source, R.id.drawer_view_ll, "method 'll'");
    drawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll(v);
      }
    });
    // listFilteringNull builds a list that skips null entries. Since each lookup is required, all
    // four views are present in tab order 0 to 3, matching the index order MainActivity uses for
    // its icon arrays.
    target.tabImageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tab_my_device_iv, "field 'tabImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tabs_demos_center_iv, "field 'tabImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tabs_store_iv, "field 'tabImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tabs_my_iv, "field 'tabImageViews'", ImageView.class));
    target.tabTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tab_my_device_tv, "field 'tabTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tabs_demos_center_tv, "field 'tabTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tabs_store_tv, "field 'tabTextViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tabs_my_tv, "field 'tabTextViews'", TextView.class));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target null and throws, because the first call cleared it before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarFirstIv = null;
    target.mTitleBarSecondFl = null;
    target.mTitleBarFirstFl = null;
    target.mDrawerLayout = null;
    target.mViewPager = null;
    target.tabImageViews = null;
    target.tabTextViews = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    titleBarSecondView.setOnClickListener(null);
    titleBarSecondView = null;
    titleBarFirstView.setOnClickListener(null);
    titleBarFirstView = null;
    myDeviceTabView.setOnClickListener(null);
    myDeviceTabView = null;
    demosCenterTabView.setOnClickListener(null);
    demosCenterTabView = null;
    storeTabView.setOnClickListener(null);
    storeTabView = null;
    myTabView.setOnClickListener(null);
    myTabView = null;
    drawerView.setOnClickListener(null);
    drawerView = null;
  }
}
