package com.welvotix.sequispro.android.customgraph

/**
 * Returns the raw response. getDataType unwraps it and maps errors.
 */
internal suspend fun CustomGraphRepositoryImpl.getDataTypeResult() = api.getDataTypes()
