package com.welvotix.sequispro.android.core.gateway.general;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigGatewayImpl implements RemoteConfigGateway {
    /**
     * The remote config key of the visi-misi menu flag.
     */
    private static final String VISI_MISI_ENABLED = "visi_misi_enabled";

    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigGatewayImpl(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public String getAepReleaseDate() {
        // Starts empty so every path, including failures, returns a non-null string. Activated
        // values come first, then defaults; a key in neither reads as "".
        String date = "";
        try {
            date = remoteConfig.getString("aep_release_date");
        } catch (Exception e) {
            // Any failure leaves the date empty
        }
        return date;
    }

    @Override
    public boolean isEnabled() {
        boolean enabled;
        // Any exception while reading the flag is treated as disabled.
        try {
            enabled = remoteConfig.getBoolean(VISI_MISI_ENABLED);
        } catch (Exception e) {
            enabled = false;
        }
        return enabled;
    }
}
