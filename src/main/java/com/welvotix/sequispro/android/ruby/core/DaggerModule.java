/*
 * Builds the shared storage and networking objects through provider methods that take their
 * dependencies as parameters, so they must be called in dependency order. Context, AppDatabase and
 * TrackerUsecase feed the OkHttpAuthenticator, the authenticator goes into the OkHttpClient, the
 * client into a Retrofit, the Retrofit into AgencyApi, and AgencyApi into AgencyRepositoryImpl.
 * All four Retrofit providers call the same private helper with ServerConstant.BASE_URL, so each
 * builds a separate instance with identical settings. The class keeps no fields, and every call
 * constructs a new object.
 */
package com.welvotix.sequispro.android.ruby.core;

import android.content.Context;

import androidx.room.Room;

import com.welvotix.sequispro.android.core.koin.app.ApplicationInterceptor;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.welvotix.sequispro.android.core.ServerConstant;
import com.welvotix.sequispro.android.core.database.AppDatabase;
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier;
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifierImpl;
import com.welvotix.sequispro.android.ruby.core.network.AgencyApi;
import com.welvotix.sequispro.android.ruby.core.network.OkHttpAuthenticator;
import com.welvotix.sequispro.android.ruby.core.repository.AgencyRepository;
import com.welvotix.sequispro.android.ruby.core.repository.AgencyRepositoryImpl;
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecaseImpl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Singleton bindings of the Hilt graph: database, HTTP client, the four Retrofit hosts and the
 * agency services built on them.
 */
public final class DaggerModule {

    /**
     * OkHttp calls this authenticator when a response asks for credentials, such as a 401, because
     * provideOkHttpClient installs it through the builder's authenticator hook.
     */
    public OkHttpAuthenticator provideOkHttpAuthenticator(Context context, AppDatabase appDatabase, TrackerUsecase trackerUsecase) {
        return new OkHttpAuthenticator(context, appDatabase, trackerUsecase);
    }

    /**
     * When the stored schema version has no migration path, fallbackToDestructiveMigration makes
     * Room drop and recreate the tables, losing their rows. The database file is named "database".
     */
    public AppDatabase provideAppDatabase(Context context) {
        // configure the database builder before building it
        return Room.databaseBuilder(context, AppDatabase.class, "database")
                .fallbackToDestructiveMigration()
                .build();
    }

    public TrackerUsecase provideTrackerUsecase() {
        return new TrackerUsecaseImpl();
    }

    public AgencyRepository provideAgencyRepository(AgencyApi agencyApi) {
        return new AgencyRepositoryImpl(agencyApi);
    }

    public AgencyApi provideAgencyApi(Retrofit retrofit) {
        // Retrofit builds a runtime proxy for AgencyApi, so its calls use the base URL and client
        // of whichever Retrofit is passed in.
        return retrofit.create(AgencyApi.class);
    }

    /** The API gateway host: the server setting, ServerConstant.BASE_URL. */
    public Retrofit provideRetrofit1(OkHttpClient client) {
        return retrofit(client, ServerConstant.BASE_URL);
    }

    public OkHttpClient provideOkHttpClient(Context context, OkHttpAuthenticator authenticator) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 30 second timeouts
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.authenticator(authenticator);
        // Application interceptors run in the order they are added: ApplicationInterceptor first,
        // then the Timber logger, then Chucker. The later two therefore see any changes the first
        // makes to the request.
        builder.addInterceptor(new ApplicationInterceptor(context, 1));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Timber.d(message));
        // BODY level logs headers and full bodies, and it reads each body into memory in order to
        // print it.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(new ChuckerInterceptor(context));
        return builder.build();
    }

    public FieldVerifier provideFieldVerifier(Context context) {
        return new FieldVerifierImpl(context);
    }

    /** The pro API host: the server setting, ServerConstant.BASE_URL. */
    public Retrofit provideRetrofit2(OkHttpClient client) {
        return retrofit(client, ServerConstant.BASE_URL);
    }

    /** The monitoring host: the server setting, ServerConstant.BASE_URL. */
    public Retrofit provideRetrofit3(OkHttpClient client) {
        return retrofit(client, ServerConstant.BASE_URL);
    }

    /** The agent host: the server setting, ServerConstant.BASE_URL. */
    public Retrofit provideRetrofit4(OkHttpClient client) {
        return retrofit(client, ServerConstant.BASE_URL);
    }

    private static Retrofit retrofit(OkHttpClient client, String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        // Retrofit rejects a base URL whose path does not end in "/" with
        // IllegalArgumentException, so BASE_URL must keep that trailing slash.
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }
}
