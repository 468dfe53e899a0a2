package com.telsavik.socialmedianetwork;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
