package com.welvotix.sequispro.android.settings;

import retrofit2.Retrofit;

/**
 * Bindings of the settings screen, on the pro API host.
 */
public final class SettingsModule {

    public SettingsApi provideSettingsApi(Retrofit retrofit) {
        return retrofit.create(SettingsApi.class);
    }

    public SettingsRepository provideSettingsRepository(SettingsApi api) {
        return new SettingsRepositoryImpl(api);
    }
}
