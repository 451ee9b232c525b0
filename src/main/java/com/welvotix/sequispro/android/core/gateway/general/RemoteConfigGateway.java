/*
 * Reads two remote config values; on any read failure the implementation returns "" or false.
 */
package com.welvotix.sequispro.android.core.gateway.general;

public interface RemoteConfigGateway {

    String getAepReleaseDate();

    boolean isEnabled();
}
