package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.core.Completable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import timber.log.Timber;

public final class RemoteConfigUsecaseImpl implements RemoteConfigUsecase {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigUsecaseImpl(FirebaseRemoteConfig remoteConfig) {
        super();
        this.remoteConfig = remoteConfig;
    }

    /**
     * Lookup order is activated values first, then defaults, and otherwise an empty string. The
     * source records which one answered: 2 for remote, 1 for default, 0 for static.
     */
    public final FirebaseRemoteConfigValue getConfigValue(String key) {
        FirebaseRemoteConfigValue result = remoteConfig.getValue(key);
        Timber.Forest logger = Timber.Forest;
        logger.tag("kos");
        String sourceString = "unknown";
        switch (result.getSource()) {
            case 0:
                sourceString = "VALUE_SOURCE_STATIC";
                break;
            case 1:
                sourceString = "VALUE_SOURCE_DEFAULT";
                break;
            case 2:
                sourceString = "VALUE_SOURCE_REMOTE";
                break;
        }
        logger.d("remoteConfig getValue parameter=" + key + ", source=" + sourceString);
        return result;
    }

    @Override
    public Completable activateConfig() {
        // Completable.create runs nothing until it is subscribed, and runs again for every
        // subscriber; the same holds for fetchConfig.
        // Kind 0 activates the values fetched (a fetch right after fetchConfig's is answered from
        // them); kind 1 would reset Remote Config and clear them.
        return Completable.create(new RemoteConfigSubscriber(this, 0));
    }

    @Override
    public long getForceUpdateMinimumVersion() {
        // With no value at all, the minimum version is 0. Whitespace is trimmed first, so " 42 "
        // parses as 42; anything else that is not numeric throws instead of falling back to 0.
        long value = getConfigValue("force_update_minimum_version").asLong();
        Timber.Forest logger = Timber.Forest;
        logger.tag("kos");
        logger.d("remoteConfig getValueLong result=" + value);
        return value;
    }

    @Override
    public Completable fetchConfig() {
        return Completable.create(new RemoteConfigSubscriber(this, 0));
    }

    @Override
    public boolean isSpajPayorRelationEnabled() {
        // No value at all reads as false; a value that matches neither the true nor the false
        // spellings throws rather than defaulting to false.
        boolean value = getConfigValue("spaj_payor_relation_to_ph_enable").asBoolean();
        Timber.Forest logger = Timber.Forest;
        logger.tag("kos");
        logger.d("remoteConfig getValueBoolean result=" + value);
        return value;
    }
}
