package com.lordara.connect;

public final class BuildConfig {
    public static final boolean IS30 = true;
    public static final boolean isTest = false;
}
