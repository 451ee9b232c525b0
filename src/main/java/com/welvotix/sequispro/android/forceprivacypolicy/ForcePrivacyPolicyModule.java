/*
 * Provider methods for the forced privacy policy screen: the API comes from the given Retrofit
 * instance, and the repository is built from that API plus context, database and tracker use case,
 * so the API must be resolved before the repository.
 */
package com.welvotix.sequispro.android.forceprivacypolicy;

import android.content.Context;

import com.welvotix.sequispro.android.core.database.AppDatabase;
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase;

import retrofit2.Retrofit;

/**
 * Bindings of the forced privacy policy screen, on the pro API host.
 */
public final class ForcePrivacyPolicyModule {

    public ForcePrivacyPolicyApi provideForcePrivacyPolicyApi(Retrofit retrofit) {
        return retrofit.create(ForcePrivacyPolicyApi.class);
    }

    public ForcePrivacyPolicyRepository provideForcePrivacyPolicyRepository(Context context, AppDatabase appDatabase,
            TrackerUsecase trackerUsecase, ForcePrivacyPolicyApi api) {
        return new ForcePrivacyPolicyRepositoryImpl(context, appDatabase, trackerUsecase, api);
    }
}
