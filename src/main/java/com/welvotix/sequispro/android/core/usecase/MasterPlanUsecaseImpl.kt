/*
 * Returns the master plan rows from the local table and calls the server only when the cache is
 * empty or stale. Only the first cached row decides freshness. On a refresh the server is asked
 * for changes since that row's serverUpdatedAt. The table is then emptied, refilled, and read
 * back, so callers always get what is stored. Every row written in one refresh shares one
 * lastUpdateTime.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.database.dao.DaoMasterPlan
import com.welvotix.sequispro.android.core.database.table.DBMasterPlan
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class MasterPlanUsecaseImpl(
    private val daoMasterPlan: DaoMasterPlan,
    private val generalApiGateway: GeneralApiGateway
): MasterPlanUsecase {

    override fun getAll(): Single<List<DBMasterPlan>> {
        return daoMasterPlan.getAll()
            .flatMap { result ->
                var data = result.firstOrNull()

                // Cached rows are reused when they were refreshed less than 24 hours ago
                if (data?.lastUpdateTime != null && data.lastUpdateTime != "" &&
                    data.serverUpdatedAt != ""
                ) {
                    // The stored value comes from DateTime.toString, so parse reads back the same
                    // instant, and the default zone lines it up with the local clock.
                    val lastUpdate =
                        DateTime.parse(data.lastUpdateTime).withZone(DateTimeZone.getDefault())
                    val timeNow = DateTime.now()

                    // For example, a result of 23 reuses the cache, while 24 or more falls through
                    // to the network.
                    if (DateUtil.getHoursBetween(lastUpdate, timeNow) < 24) {
                        return@flatMap Single.just(result)
                    }
                }

                // An empty cache sends an empty serverUpdatedAt, so the request carries no
                // previous marker.
                return@flatMap generalApiGateway.getPlanList(
                    data?.serverUpdatedAt ?: ""
                ).flatMap { data ->
                    val newLastUpdate = DateTime.now().toString()

                    // Without a server list the cached rows are kept with a new update time
                    daoMasterPlan.deleteAll().andThen(
                        daoMasterPlan.insertAll(
                            data.first?.map {
                                // Server rows get primaryId 0, and null fields become empty
                                // strings. They all share the marker from data.second.
                                DBMasterPlan(
                                    primaryId = 0,
                                    planCode = it.planCode ?: "",
                                    planName = it.planName ?: "",
                                    expiredDate = it.expiredDate ?: "",
                                    serverUpdatedAt = data.second ?: "",
                                    lastUpdateTime = newLastUpdate
                                )
                            } ?: result.map {
                                // Old rows keep their ids and server marker. Only lastUpdateTime
                                // moves, which restarts the 24-hour window. With an empty cache
                                // this inserts nothing.
                                DBMasterPlan(
                                    primaryId = it.primaryId,
                                    planCode = it.planCode,
                                    planName = it.planName,
                                    expiredDate = it.expiredDate,
                                    serverUpdatedAt = it.serverUpdatedAt,
                                    lastUpdateTime = newLastUpdate
                                )
                            }
                        )
                    ).andThen(daoMasterPlan.getAll())
                }
            }
    }

}
