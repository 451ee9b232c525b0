package com.welvotix.sequispro.android.changePassword;

import retrofit2.Retrofit;

/**
 * Bindings of the change password screens, on the pro API host.
 */
public final class ChangePasswordModule {

    public ChangePasswordApi provideApiService(Retrofit retrofit) {
        return retrofit.create(ChangePasswordApi.class);
    }

    public ChangePasswordRepository provideChangePasswordRepository(ChangePasswordApi api) {
        return new ChangePasswordRepositoryImpl(api);
    }
}
