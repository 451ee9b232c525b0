package com.welvotix.sequispro.android.core.usecase;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;

import remoteconfig.FirebaseConfigProvider;
import configstore.ConfigContainer;
import configstore.RemoteConfigParser;
import configvalue.ConfigValueResult;
import timber.log.Timber;

public final class RemoteConfigUsecaseImpl implements RemoteConfigUsecase {
    public final FirebaseConfigProvider provider;

    public RemoteConfigUsecaseImpl(FirebaseConfigProvider provider) {
        super();
        this.provider = provider;
    }

    /**
     * Lookup order is activated values first, then defaults, and otherwise an empty string. The
     * int in the result records which one answered: 2 for remote, 1 for default, 0 for static.
     */
    public final ConfigValueResult getConfigValue(String str) {
        RemoteConfigParser parser = provider.parser;
        ConfigContainer container = parser.activatedCache;
        String value = RemoteConfigParser.readString(container, str);
        ConfigValueResult result;
        if (value != null) {
            // Listeners are notified only when an activated value is used, never for defaults or
            // the empty fallback.
            parser.notifyListeners(str, container.getConfigs());
            result = new ConfigValueResult(value, 2);
        } else {
            String value2 = RemoteConfigParser.readString(parser.defaultsCache, str);
            if (value2 != null) {
                result = new ConfigValueResult(value2, 1);
            } else {
                RemoteConfigParser.logMissing(str, "FirebaseRemoteConfigValue");
                // Source 0 tells callers that the empty string is a placeholder, not a real value.
                result = new ConfigValueResult("", 0);
            }
        }
        Timber.Forest logger = Timber.Forest;
        logger.tag("kos");
        String sourceString = "unknown";
        switch (result.source) {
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
        logger.d("remoteConfig getValue parameter=" + str + ", source=" + sourceString);
        return result;
    }

    @Override
    public CompletableCreate activateConfig() {
        // CompletableCreate runs nothing until it is subscribed, and runs again for every
        // subscriber; the same holds for fetchConfig.
        return new CompletableCreate(new RemoteConfigSubscriber(this, 1));
    }

    @Override
    public long getForceUpdateMinimumVersion() {
        ConfigValueResult configValue = getConfigValue("force_update_minimum_version");
        long value;
        // With no value at all, the minimum version is 0.
        if (configValue.source == 0) {
            value = 0L;
        } else {
            String result = (configValue.source == 0 ? "" : configValue.value).trim();
            try {
                // Whitespace is trimmed first, so " 42 " parses as 42. Anything else that is not
                // numeric throws instead of falling back to 0.
                value = Long.valueOf(result);
            } catch (NumberFormatException e3) {
                throw new IllegalArgumentException("[Value: " + result + "] cannot be converted to a long.", e3);
            }
        }
        Timber.Forest logger = Timber.Forest;
        logger.tag("kos");
        logger.d("remoteConfig getValueLong result=" + value);
        return value;
    }

    @Override
    public CompletableCreate fetchConfig() {
        return new CompletableCreate(new RemoteConfigSubscriber(this, 0));
    }

    @Override
    public boolean isSpajPayorRelationEnabled() {
        boolean value;
        ConfigValueResult configValue = getConfigValue("spaj_payor_relation_to_ph_enable");
        if (configValue.source == 0) {
            value = false;
        } else {
            String result = (configValue.source == 0 ? "" : configValue.value).trim();
            // The accepted spellings are whatever TRUE_PATTERN and FALSE_PATTERN match. A value
            // that matches neither throws rather than defaulting to false.
            if (RemoteConfigParser.TRUE_PATTERN.matcher(result).matches()) {
                value = true;
            } else if (RemoteConfigParser.FALSE_PATTERN.matcher(result).matches()) {
                value = false;
            } else {
                throw new IllegalArgumentException("[Value: " + result + "] cannot be converted to a boolean.");
            }
        }
        Timber.Forest logger = Timber.Forest;
        logger.tag("kos");
        logger.d("remoteConfig getValueBoolean result=" + value);
        return value;
    }
}
