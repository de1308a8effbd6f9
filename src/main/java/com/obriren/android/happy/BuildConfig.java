package com.obriren.android.happy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
