package com.welvotix.sequispro.android.customgraph;

import inject.ProviderFactory;

/**
 * Dependency injection provider for the custom graph API.
 */
public final class CustomGraphModule_ProvideCustomGraphApiFactory
implements ProviderFactory {
    @Override
    public final Object get() {
        throw null;
    }
}
