package com.welvotix.sequispro.android.customgraph

/**
 * Returns the raw api result, with no error or null-data mapping.
 */
internal suspend fun getConfigGraphListResult(
    repository: CustomGraphRepositoryImpl,
    page: Int
) = repository.api.getGraphList(page)
