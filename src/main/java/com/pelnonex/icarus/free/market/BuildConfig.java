package com.pelnonex.icarus.free.market;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
