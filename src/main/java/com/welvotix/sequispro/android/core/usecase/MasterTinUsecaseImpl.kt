/*
 * Returns the master tin rows from the local table and calls the server only when the cache is
 * empty or stale. Only the first cached row decides freshness. A refresh asks the server for
 * changes since that row's serverUpdatedAt. The table is then deleted, refilled, and read back
 * from the DAO, so the result matches storage. Each row written in one refresh carries the same
 * lastUpdateTime.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.database.dao.DaoMasterTin
import com.welvotix.sequispro.android.core.database.table.DBMasterTin
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class MasterTinUsecaseImpl(
    private val daoMasterTin: DaoMasterTin,
    private val generalApiGateway: GeneralApiGateway
): MasterTinUsecase {

    override fun getAll(): Single<List<DBMasterTin>> {
        return daoMasterTin.getAll()
            .flatMap { result ->
                var data = result.firstOrNull()

                // Cached rows are reused when they were refreshed less than 24 hours ago
                if (data?.lastUpdateTime != null && data.lastUpdateTime != "" &&
                    data.serverUpdatedAt != ""
                ) {
                    // lastUpdateTime is written with DateTime.toString, so parse recovers that
                    // instant, and the default zone aligns it with the local clock.
                    val lastUpdate =
                        DateTime.parse(data.lastUpdateTime).withZone(DateTimeZone.getDefault())
                    val timeNow = DateTime.now()

                    // For example, a result of 23 returns the cached rows unchanged, while 24 or
                    // more triggers a server call.
                    if (DateUtil.getHoursBetween(lastUpdate, timeNow) < 24) {
                        return@flatMap Single.just(result)
                    }
                }

                // With no cached row, an empty serverUpdatedAt is sent as the marker.
                return@flatMap generalApiGateway.getTinList(
                    data?.serverUpdatedAt ?: ""
                ).flatMap { data ->
                    val newLastUpdate = DateTime.now().toString()

                    // Without a server list the cached rows are kept with a new update time
                    daoMasterTin.deleteAll().andThen(
                        daoMasterTin.insertAll(
                            data.first?.map {
                                // A missing country code becomes 0, and missing English or id
                                // names become empty strings. New rows get primaryId 0.
                                DBMasterTin(
                                    primaryId = 0,
                                    countryCode = it.countryCode ?: 0,
                                    countryNameEn = it.countryName?.en ?: "",
                                    countryNameId = it.countryName?.id ?: "",
                                    serverUpdatedAt = data.second ?: "",
                                    lastUpdateTime = newLastUpdate
                                )
                            } ?: result.map {
                                // Old rows keep their ids, codes, and server marker, and only
                                // lastUpdateTime is renewed. An empty cache leads to an empty
                                // insert.
                                DBMasterTin(
                                    primaryId = it.primaryId,
                                    countryCode = it.countryCode,
                                    countryNameEn = it.countryNameEn,
                                    countryNameId = it.countryNameId,
                                    serverUpdatedAt = it.serverUpdatedAt,
                                    lastUpdateTime = newLastUpdate
                                )
                            }
                        )
                    ).andThen(daoMasterTin.getAll())
                }
            }
    }

}
