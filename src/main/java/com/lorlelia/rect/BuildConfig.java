package com.lorlelia.rect;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
