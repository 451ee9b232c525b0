package com.welvotix.sequispro.android.customgraph

/**
 * Returns the raw response. getLastUpdated unwraps it and maps errors.
 */
internal suspend fun CustomGraphRepositoryImpl.getLastUpdatedResult() = api.getLastUpdated()
