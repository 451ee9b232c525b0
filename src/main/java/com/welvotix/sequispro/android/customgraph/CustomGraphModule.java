package com.welvotix.sequispro.android.customgraph;

import retrofit2.Retrofit;

/**
 * Groups the providers for the custom graph API and repository, on the monitoring host.
 */
public final class CustomGraphModule {

    public CustomGraphApi provideCustomGraphApi(Retrofit retrofit) {
        return retrofit.create(CustomGraphApi.class);
    }

    public CustomGraphRepository provideCustomGraphRepository(CustomGraphApi api) {
        return new CustomGraphRepositoryImpl(api);
    }
}
