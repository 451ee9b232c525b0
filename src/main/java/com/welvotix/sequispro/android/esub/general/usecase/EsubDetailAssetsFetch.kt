/*
 * Second stage of the esub detail load: once the zipped local data arrives, it fetches the esub's
 * asset list by esub number and pairs the result with that data. The asset request therefore
 * starts only after all nine earlier sources have succeeded.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class EsubDetailAssetsFetch(
    private val usecase: EsubGeneralUsecaseImpl,
    private val esubNumber: String,
) : Function<EsubDetailLocalData, Single<Pair<EsubDetailLocalData, EsubDetailAssets>>> {

    override fun apply(
        data: EsubDetailLocalData
    ): Single<Pair<EsubDetailLocalData, EsubDetailAssets>> {
        return usecase
            .apiGateway
            .getEsubAssets(esubNumber)
            .map(EsubDetailAssetsMapper(data))
    }
}
