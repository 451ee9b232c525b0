package com.welvotix.sequispro.android.core;

public final class ServerConstant {
    /**
     * Base URL of the app's server. It is a setting: the system property "sequispro.server.url",
     * by default a server on this machine (the stand-in of stubs/server).
     */
    public static final String BASE_URL = System.getProperty("sequispro.server.url", "http://127.0.0.1:8080/");
}
