package com.veltalix.quran;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
