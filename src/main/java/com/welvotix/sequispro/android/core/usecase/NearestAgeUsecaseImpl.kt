/*
 * Asks the SI gateway for the nearest age at targetDate. idSi is passed through even when null,
 * and nothing is cached here.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.gateway.network.SIApiGateway
import io.reactivex.rxjava3.core.Single
import org.joda.time.LocalDate

class NearestAgeUsecaseImpl(private val siApiGateway: SIApiGateway): NearestAgeUsecase {

    override fun getNearestAge(idSi: String?, targetDate: LocalDate): Single<Int> {
        return siApiGateway.getNearestAge(idSi, targetDate)
    }

}
