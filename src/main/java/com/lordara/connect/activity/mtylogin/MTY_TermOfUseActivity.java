/*
 * Shows terms of use read from the bundled asset VR/term.txt and returns a result to the screen
 * that opened it. The first two lines of the file become the title and the remaining lines become
 * the body. Confirm closes with RESULT_OK; cancel closes without setting a result.
 */
package com.lordara.connect.activity.mtylogin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MTY_TermOfUseActivity extends BaseActivity {
    private static final String TAG = "MTY_TermOfUseActivity";
    /**
     * A path relative to the app's assets folder, opened with AssetManager.
     */
    private static final String mTermFile = "VR/term.txt";

    @BindView(R.id.term_title_tv)
    TextView mTermTitleTv;
    @BindView(R.id.term_content_tv)
    TextView mTermContentTv;
    @BindView(R.id.title_back_fl)
    FrameLayout mTitleBackFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mty_activity_term_of_use_hqh);
        ButterKnife.bind(this);
        initBaseTitleBar();
        initView();
        initData();
    }

    private void initView() {
        setTheme(getResources().getString(R.string.mty_term_of_use));
        // The back control is hidden, so only the cancel and confirm buttons close the screen.
        mTitleBackFl.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        try {
            InputStream inputStream = getAssets().open(mTermFile);
            if (null != inputStream) {
                Log.d(TAG, "inputStream != null");
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line = "";
                int linecount = 0;
                String titleStr = "", contentStr = "";
                // The first two lines form the title, the rest is the content
                while ((line = bufferedReader.readLine()) != null) {
                    Log.d(TAG, "line = " + line);
                    if (++linecount <= 2) {
                        titleStr += line + "\n";
                    } else {
                        contentStr += line + "\n";
                    }
                }
                Log.d(TAG, "line = over");
                inputStream.close();
                mTermTitleTv.setText(titleStr);
                mTermContentTv.setText(contentStr);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // If the asset is missing or can't be read, the error is only printed and both text
            // views keep their layout text.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.cancel_btn, R.id.confirm_btn})
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // Only confirm sets RESULT_OK. Cancel leaves the default result, which Android
                // gives to the caller as RESULT_CANCELED.
                setResult(Activity.RESULT_OK);
                break;
        }
        finish();
    }
}
