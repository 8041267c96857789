package com.lordara.connect.adapter.viewpager;

import androidx.fragment.app.FragmentManager;

/**
 * Pages of the sign-in screen (sign in, register, reset password...).
 */
public class LoginFragmentPagerAdapter extends MainFragmentPagerAdapter {

    public LoginFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
