/*
 * Returns phone country codes from the local table and refreshes from the server only when the
 * cache is empty or stale. The caller supplies the current time for the freshness check. Only the
 * first cached row is examined. A refresh sends that row's serverUpdatedAt, replaces the whole
 * table, and reads it back. Every row written in one refresh shares one lastUpdateTime.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.database.dao.DaoPhoneCountry
import com.welvotix.sequispro.android.core.database.table.DBPhoneCountry
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class PhoneCountryUsecaseImpl(
    private val daoPhoneCountry: DaoPhoneCountry,
    private val generalApiGateway: GeneralApiGateway
):PhoneCountryUsecase {

    /**
     * The now argument only drives the freshness check. The stored lastUpdateTime still comes from
     * DateTime.now().
     */
    override fun getPhoneCountries(now: DateTime): Single<List<DBPhoneCountry>> {
        return daoPhoneCountry.getAll()
            .flatMap { result ->
                var data = result.firstOrNull()

                // Cached rows are reused when they were refreshed less than 24 hours before now
                if (data?.lastUpdateTime != null && data.lastUpdateTime != "" &&
                    data.serverUpdatedAt != ""
                ) {
                    // The stored value is produced by DateTime.toString, so parse restores that
                    // instant in the device's default zone.
                    val lastUpdate =
                        DateTime.parse(data.lastUpdateTime).withZone(DateTimeZone.getDefault())
                    val timeNow = now

                    // For example, a result of 23 returns the cached rows, while 24 or more goes
                    // to the server.
                    if (DateUtil.getHoursBetween(lastUpdate, timeNow) < 24) {
                        return@flatMap Single.just(result)
                    }
                }

                // An empty cache sends an empty serverUpdatedAt as the marker.
                return@flatMap generalApiGateway.getPhoneCountryCodes(
                    data?.serverUpdatedAt ?: ""
                ).flatMap { data ->
                    val newLastUpdate = DateTime.now().toString()

                    // Without a server list the cached rows are kept with a new update time
                    daoPhoneCountry.deleteAll().andThen(
                        daoPhoneCountry.insertAll(
                            data.first?.map {
                                // The code always gets a leading plus: "62" becomes "+62", "+1"
                                // stays as is, and null becomes an empty string. Missing names
                                // become empty strings, and new rows get primaryId 0.
                                DBPhoneCountry(
                                    primaryId = 0,
                                    countryCode = it.phoneCountryCode?.let { if (it.startsWith("+")) it else "+$it" } ?: "",
                                    countryNameEn = it.countryName?.en ?: "",
                                    countryNameId = it.countryName?.id ?: "",
                                    serverUpdatedAt = data.second ?: "",
                                    lastUpdateTime = newLastUpdate
                                )
                            } ?: result.map {
                                // Kept rows retain their ids and server marker, and only
                                // lastUpdateTime is renewed. An empty cache inserts nothing.
                                DBPhoneCountry(
                                    primaryId = it.primaryId,
                                    countryCode = it.countryCode,
                                    countryNameEn = it.countryNameEn,
                                    countryNameId = it.countryNameId,
                                    serverUpdatedAt = it.serverUpdatedAt,
                                    lastUpdateTime = newLastUpdate
                                )
                            }
                        )
                    ).andThen(daoPhoneCountry.getAll())
                }
            }
    }

}
