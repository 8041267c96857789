/*
 * Runs the login flow as pages in a pager that does not scroll by swiping, and it opens on the
 * login page. Pages ask to move through the listener registered in LoginMainScrollSingleton.
 * onNext and onBack shift the static position by one plus the requested number of skipped pages,
 * then scroll the pager there. The back key follows its own rules based on the type of the page
 * being shown, and it moves the task to the background from the login and success pages.
 */
package com.lordara.connect.activity.login;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jalibrary.ui.widget.JANoScrollViewpager;
import com.app.jalibrary.utils.StatusBarCompat;
import com.lordara.connect.R;
import com.lordara.connect.activity.login.fragment.BindEmailFragment;
import com.lordara.connect.activity.login.fragment.BindPhoneFragment;
import com.lordara.connect.activity.login.fragment.ForgetPasswordFragment;
import com.lordara.connect.activity.login.fragment.LoginFragment;
import com.lordara.connect.activity.login.fragment.LogonSuccessFragment;
import com.lordara.connect.activity.login.fragment.ModifyPasswordFragment;
import com.lordara.connect.activity.login.fragment.RegisterFragment;
import com.lordara.connect.adapter.viewpager.LoginFragmentPagerAdapter;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.widget.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

public class LoginMainActivity extends BaseActivity implements LoginMainScrollSingleton.OnScrollListener {

    @BindView(R.id.no_scroll_viewpager)
    JANoScrollViewpager mViewpager;

    /**
     * 邮箱绑定
     */
    private BaseFragment bindEmailFragment;
    /**
     * 绑定手机号
     */
    private BaseFragment bindPhoneFragment;
    /**
     * 忘记密码
     */
    private BaseFragment forgetPwdFragment;
    /**
     * 重置修改密码
     */
    private BaseFragment modifyPwdFragment;
    /**
     * App登录
     */
    private BaseFragment loginFragment;
    /**
     * App注册
     */
    private BaseFragment logonFragment;
    /**
     * 注册成功展示页面
     */
    private BaseFragment logonSuccessFragment;

    /**
     * Index of the login page in the order that addFragment uses: 0 modify password, 1 forget
     * password, 2 login, 3 register, 4 logon success, 5 bind phone, 6 bind email.
     */
    private final static int START_INDEX = 2;
    /**
     * This is static, so it is shared across instances and is reset when the screen is first
     * created; a recreated screen keeps it, as its pager restores the page. It must always match
     * the page being shown.
     */
    private static int position = START_INDEX;

    private List<BaseFragment> loginFragmentList;
    private LoginFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setNoSystemStatusBar(this);
        setContentView(R.layout.activity_main_login);
        ButterKnife.bind(this);
        // A fresh start resets the shared position. After a recreation with saved state, the old
        // value is kept.
        if (savedInstanceState == null) {
            position = START_INDEX;
        }
        logic();
    }

    private void logic() {
        // The listener is registered before the pages are created so fragments can reach it. The
        // singleton keeps this reference until another listener replaces it or onDestroy swaps it
        // for CLOSED.
        LoginMainScrollSingleton.getInstance().setScrollListener(this);
        initData();
        setSDFileWritePermission();
        setLocationPermission();
    }

    private void initData() {
        // Page indices come from the order of insertion, so reordering addFragment shifts
        // START_INDEX and every position step.
        loginFragmentList = new ArrayList<>();
        addFragment();
        mAdapter = new LoginFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragmentList(loginFragmentList);
        mViewpager.setAdapter(mAdapter);
        // Jumps straight to index 2 without animation; position already holds the same value, so
        // the two stay in step.
        mViewpager.setCurrentItem(START_INDEX);
        ViewPagerScroller s = new ViewPagerScroller(this);
        s.initViewPagerScroll(mViewpager);
    }

    private void addFragment() {
        forgetPwdFragment = new ForgetPasswordFragment();
        modifyPwdFragment = new ModifyPasswordFragment();
        loginFragment = new LoginFragment();
        logonFragment = new RegisterFragment();
        logonSuccessFragment = new LogonSuccessFragment();
        bindPhoneFragment = new BindPhoneFragment();
        bindEmailFragment = new BindEmailFragment();

        loginFragmentList.add(modifyPwdFragment);
        loginFragmentList.add(forgetPwdFragment);
        loginFragmentList.add(loginFragment);
        loginFragmentList.add(logonFragment);
        loginFragmentList.add(logonSuccessFragment);
        loginFragmentList.add(bindPhoneFragment);
        loginFragmentList.add(bindEmailFragment);
    }

    @Override
    public void onNext(View v, int delay) {
        // Example: on login (2), onNext with delay 0 gives 3, the register page. On register (3),
        // a delay of 2 gives 6, the bind-email page, skipping logon success and bind phone.
        position = position + 1 + delay;
        mViewpager.setCurrentItem(position, true);
    }

    @Override
    public void onBack(View v, int delay) {
        // Example: on login (2), onBack with delay 0 gives 1, the forget-password page; a delay of
        // 1 gives 0, the modify-password page.
        position = position - 1 - delay;
        mViewpager.setCurrentItem(position, true);
    }

    @Override
    public void onLast(View v) {

    }

    @Override
    protected void onDestroy() {
        // The listener is cleared only when this instance is still the registered one, so a newer
        // screen's registration is not overwritten.
        if (LoginMainScrollSingleton.getInstance().getScrollListener() == this) {
            LoginMainScrollSingleton.getInstance().setScrollListener(LoginMainScrollSingleton.CLOSED);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On the login page or the success page, the back key sends the whole task to the
        // background instead of finishing this screen.
        if (position==START_INDEX||mAdapter.getItem(position) instanceof LogonSuccessFragment){
            moveTaskToBack(true);
        }else {
            //从绑定邮箱页面返回时跳过绑定手机号页面
            if (mAdapter.getItem(position) instanceof BindEmailFragment) {
                // Trace: from bind email (6), position drops to 5 here and to 4 at the final step,
                // so the success page is shown.
                position -= 1;
            }
            // The two password pages sit left of login, so back moves right: from 1 to login (2),
            // and from 0 to forget password (1).
            if (mAdapter.getItem(position) instanceof ForgetPasswordFragment||mAdapter.getItem(position) instanceof ModifyPasswordFragment){
                mViewpager.setCurrentItem(++position);
                return;
            }
            // The other pages step one to the left, for example register (3) to login (2).
            mViewpager.setCurrentItem(--position);
        }
    }
}
