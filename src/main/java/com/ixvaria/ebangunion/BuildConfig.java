package com.ixvaria.ebangunion;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
