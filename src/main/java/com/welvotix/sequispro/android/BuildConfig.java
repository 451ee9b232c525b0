package com.welvotix.sequispro.android;

public final class BuildConfig {
    /** Authority of the app's FileProvider, as its provider entry in the manifest names it. */
    public static final String FILE_PROVIDER_PACKAGE_NAME = "com.welvotix.sequispro.android.fileprovider";
}
