package com.app.jagles.activity.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The device library's base screen.
 */
public class BaseActivity extends AppCompatActivity {
}
