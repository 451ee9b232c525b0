/*
 * Forwards data type, period and list requests to the gateway unchanged, passing LeaderboardSortBy
 * as its value string. getLeaderboardPdf instead downloads a raw response and streams its body
 * into filePath, reporting success or failure through a Completable.
 */
package com.welvotix.sequispro.android.leaderboard

import okio.buffer
import okio.sink

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File

class LeaderboardUsecaseImpl(
    private val gateway: LeaderboardApiGateway,
) : LeaderboardUsecase {
    override fun getDataTypes(): Single<List<GetLeaderboardDataTypeResponse>> {
        return gateway.getLeaderboardDataType()
    }

    override fun getPeriods(): Single<GetLeaderboardPeriodResponse> {
        return gateway.getLeaderboardPeriod()
    }

    /**
     * Work starts only on subscription; a null body, as Retrofit returns for non-2xx responses,
     * becomes an error with message "Body is empty".
     */
    override fun getLeaderboardPdf(period: String?, dataType: String?, sortBy: LeaderboardSortBy, filePath: String?): Completable {
        return gateway.downloadLists(period, dataType, sortBy.value)
            .flatMapCompletable { response ->
                response.body()?.let {
                    // A null filePath makes File() throw, which the catch turns into an error
                    // Completable.
                    try {
                        // Replace any existing file with the downloaded body
                        val destinationFile = File(filePath)
                        if (destinationFile.exists()) {
                            destinationFile.delete()
                        }
                        // The use blocks close both the sink and the body even if writeAll throws.
                        destinationFile.sink().buffer()
                            .use { sink ->
                                it.use { body -> sink.writeAll(body.source()) }
                            }
                        return@let Completable.complete()
                    } catch (e: Exception) {
                        return@let Completable.error(e)
                    }
                } ?: Completable.error(Throwable("Body is empty"))
            }
    }

    override fun getLeaderboardList(period: String?, dataType: String?, sortBy: LeaderboardSortBy): Single<GetLeaderboardListResponse> {
        return gateway.getLeaderboardList(period, dataType, sortBy.value)
    }
}
