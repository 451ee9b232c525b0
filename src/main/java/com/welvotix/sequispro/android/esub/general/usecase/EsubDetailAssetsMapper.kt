/*
 * Pairs the local data captured at construction with the fetched asset list. This carries the
 * earlier results unchanged through the asset request to EsubDetailResultCombiner.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.server.contract.ResponseAssetList

import io.reactivex.rxjava3.functions.Function

class EsubDetailAssetsMapper(
    val localData: EsubDetailLocalData
) : Function<ResponseAssetList, Pair<EsubDetailLocalData, EsubDetailAssets>> {

    override fun apply(
        responseAssetList: ResponseAssetList,
    ): Pair<EsubDetailLocalData, EsubDetailAssets> {
        return Pair(
            localData,
            EsubDetailAssets(
                responseAssetList
            )
        )
    }
}
