/*
 * Caches the benefit list in memory after the first successful fetch; refreshBenefits clears it so
 * the next getBenefits call goes to the server again.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import io.reactivex.rxjava3.core.Single

class BenefitUsecaseImpl(
    private val generalApiGateway: GeneralApiGateway
) : BenefitUsecase {

    private var benefits: List<Benefit>? = null

    override fun refreshBenefits() {
        benefits = null
    }

    override fun getBenefits(): Single<List<Benefit>> {
        // The cache is checked when getBenefits is called, not at subscription, and a failed fetch
        // leaves the cache empty.
        return benefits?.let { Single.just(it) }
            ?: generalApiGateway.getBenefits().map { it.also { benefits = it } }
    }
}
