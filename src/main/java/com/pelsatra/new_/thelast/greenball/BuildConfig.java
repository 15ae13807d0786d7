package com.pelsatra.new_.thelast.greenball;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
}
