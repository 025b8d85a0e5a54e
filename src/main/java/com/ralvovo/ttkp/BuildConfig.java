package com.ralvovo.ttkp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
