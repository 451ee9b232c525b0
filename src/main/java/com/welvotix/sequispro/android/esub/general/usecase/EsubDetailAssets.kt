/*
 * Wraps the fetched asset list so it can travel paired with local data.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.server.contract.ResponseAssetList

data class EsubDetailAssets(
    val responseAssetList: ResponseAssetList
)
