package com.lordara.connect.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The androidx base of every screen: support fragment manager and AppCompat dialogs.
 */
public class CommonActivity extends AppCompatActivity {
}
