package com.welvotix.sequispro.android.newerecruitment;

import retrofit2.Retrofit;

/**
 * Bindings of the e-recruitment detail screens, on the agent host.
 */
public final class ErecruitmentModule {

    public ErecruitmentApi provideErecruitmentApi(Retrofit retrofit) {
        return retrofit.create(ErecruitmentApi.class);
    }

    public ErecruitmentRepository provideErecruitmentRepository(ErecruitmentApi api) {
        return new ErecruitmentRepositoryImpl(api);
    }
}
