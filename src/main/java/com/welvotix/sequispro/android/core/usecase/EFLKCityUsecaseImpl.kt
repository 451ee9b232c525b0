/*
 * Provides master city lists per province through a local cache kept for up to 24 hours, plus a
 * single-city lookup straight from the API. getCityDetail reads the stored entry, treats a read
 * error as an empty entry, and refetches when the list is empty or stale. A fresh list is written
 * by first deleting the province's stored entry and then saving the new one stamped with the
 * current time, and it is emitted only once both steps complete.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.EFLKCity
import com.welvotix.sequispro.android.core.entity.EFLKMasterCity
import com.welvotix.sequispro.android.core.gateway.database.EFLKCityGateway
import com.welvotix.sequispro.android.core.gateway.network.EFLKApiGateway
import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.joda.time.DateTime

class EFLKCityUsecaseImpl(
    private val eflkApiGateway: EFLKApiGateway,
    private val eflkCityGateway: EFLKCityGateway
) : EFLKCityUsecase {

    override fun getCityDetail(provinceId: Long): Single<List<EFLKMasterCity>> {
        return eflkCityGateway.getCity(provinceId)
            .onErrorReturnItem(EFLKCity())
            .flatMap { eflkCity ->
                val now = DateTime.now()
                // stored cities are reused while they are less than 24 hours old
                val refreshCity = eflkCity.listEFLKMasterCity.isEmpty() ||
                        (DateUtil.getHoursBetween(DateTime.now().withMillis(eflkCity.createdDate), now) >= 24)
                // An empty stored list forces a refetch even when recent, so a province with no
                // cities is requested from the API on every call.
                if (!refreshCity)
                    Single.just(eflkCity.listEFLKMasterCity)
                else
                    eflkApiGateway.getCities(provinceId.toString(), "")
                        .flatMap { masterCityList ->
                            eflkCityGateway.deleteCity(provinceId).andThen(
                                eflkCityGateway.saveCity(
                                    EFLKCity(
                                        provinceId,
                                        masterCityList,
                                        DateTime.now().millis
                                    )
                                )
                            )
                                .toSingleDefault(masterCityList)
                        }
            }
    }

    override fun getCityList(provinceId: Long): Single<EFLKMasterCity> {
        // Unlike getCityDetail, the id goes in the second argument with an empty first, and only
        // the first result is kept.
        return eflkApiGateway.getCities("", provinceId.toString()).map(GetCityByIdMapper)
    }

    object GetCityByIdMapper : Function<List<EFLKMasterCity>, EFLKMasterCity> {
        override fun apply(t: List<EFLKMasterCity>): EFLKMasterCity {
            // An empty response maps to a default EFLKMasterCity rather than an error.
            return t.firstOrNull() ?: EFLKMasterCity()
        }
    }
}
