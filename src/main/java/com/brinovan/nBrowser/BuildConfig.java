package com.brinovan.nBrowser;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
