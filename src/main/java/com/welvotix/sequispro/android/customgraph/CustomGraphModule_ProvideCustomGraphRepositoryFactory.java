package com.welvotix.sequispro.android.customgraph;

import inject.ProviderFactory;

/**
 * Dependency injection provider for the custom graph repository.
 */
public final class CustomGraphModule_ProvideCustomGraphRepositoryFactory
implements ProviderFactory {
    @Override
    public final Object get() {
        throw null;
    }
}
