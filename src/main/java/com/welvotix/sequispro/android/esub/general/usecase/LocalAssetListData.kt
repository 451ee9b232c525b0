/*
 * Holds a non-null ResponseAssetList as a single value.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.server.contract.ResponseAssetList

internal data class LocalAssetListData(
    val responseAssetList: ResponseAssetList
)
