/*
 * Screen for changing a password: it inflates a layout with a user-name field, old, new and
 * confirmation password fields and a confirm button, and binds them through ButterKnife. It then
 * sets up the base title bar and paints its background with the system blue color.
 */
package com.lordara.connect.activity.main.modifypwd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.title_bg_fl)
    FrameLayout titleBgFl;
    @BindView(R.id.user_name_edt)
    EditText userNameEdt;
    @BindView(R.id.old_pwd_edt)
    EditText oldPWDEdt;
    @BindView(R.id.new_pwd_edt)
    EditText newEWDEdt;
    @BindView(R.id.ensure_pwd_edt)
    EditText ensurePWDEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Binding must happen before initTitle, because titleBgFl stays null until ButterKnife
        // fills it from the inflated layout.
        ButterKnife.bind(this);

        initBaseTitleBar();
        initTitle();
    }

    private void initTitle() {
        setTheme(getResources().getString(R.string.modify_pwd));
        titleBgFl.setBackgroundColor(getResources().getColor(R.color.sys_blue));
    }

    @OnClick(R.id.ensure_btn)
    void onClickEnsure(View v) {

    }
}
