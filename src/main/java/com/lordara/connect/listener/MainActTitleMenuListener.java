package com.lordara.connect.listener;

import android.view.View;

/**
 * The main screen's title menu buttons, handled by the page that is showing.
 */
public interface MainActTitleMenuListener {

    void onFirstClick(View view);

    void onSecondClick(View view);
}
