/*
 * Maps the esub's product type to ProductType, fetches the matching SI detail by SI number, and
 * pairs the two responses for EsubDetailFetch.
 */
package com.welvotix.sequispro.android.esub.general.usecase

import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.server.contract.GetEsubDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class EsubDetailProductTypeMapper(
    private val usecase: EsubGeneralUsecaseImpl
) : Function<GetEsubDetailResponse, Single<Pair<GetEsubDetailResponse, SIDetailResponse>>> {

    override fun apply(
        detailResponse: GetEsubDetailResponse
    ): Single<Pair<GetEsubDetailResponse, SIDetailResponse>> {
        // Only tl and ul are valid; any other value, null included, returns an error Single and no
        // SI request is made. A null SI number is sent as an empty string.
        return when (detailResponse.productType) {
            "tl" -> ProductType.TRADITIONAL
            "ul" -> ProductType.UNIT_LINK
            else -> return Single.error(Throwable("Invalid product type"))
        }.let { productType ->
            return usecase
                .siUsecase
                .getSIDetail(
                    detailResponse.siNumber.orEmpty(),
                    productType
                )
                .map(EsubDetailPairMapper(detailResponse))
        }
    }
}
