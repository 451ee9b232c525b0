package com.welvotix.sequispro.android.core.gateway.general;

import remoteconfig.FirebaseConfigProvider;

import configstore.ConfigContainer;
import configstore.RemoteConfigParser;

public final class RemoteConfigGatewayImpl implements RemoteConfigGateway {
    public final FirebaseConfigProvider provider;

    public RemoteConfigGatewayImpl(FirebaseConfigProvider provider) {
        this.provider = provider;
    }

    @Override
    public String getAepReleaseDate() {
        // Starts empty so every path, including failures, returns a non-null string.
        String date = "";
        try {
            RemoteConfigParser parser = provider.parser;
            ConfigContainer activatedConfigs = parser.activatedConfigs;
            String activatedValue = RemoteConfigParser.getString(activatedConfigs, "aep_release_date");
            if (activatedValue != null) {
                // Listeners are notified only when the activated value is used, never for the
                // default.
                parser.notifyListeners("aep_release_date", activatedConfigs.getConfigs());
                date = activatedValue;
            } else {
                // Fall back to the default configs
                String defaultValue = RemoteConfigParser.getString(parser.defaultConfigs, "aep_release_date");
                if (defaultValue != null) {
                    date = defaultValue;
                } else {
                    // Neither config holds the key: it is logged and the date stays empty.
                    RemoteConfigParser.logMissingValue("aep_release_date", "String");
                }
            }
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
            enabled = provider.getBoolean();
        } catch (Exception e) {
            enabled = false;
        }
        return enabled;
    }
}
