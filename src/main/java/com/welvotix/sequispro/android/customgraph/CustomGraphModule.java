package com.welvotix.sequispro.android.customgraph;

/**
 * Groups the providers for the custom graph API and repository.
 */
public final class CustomGraphModule {
}
