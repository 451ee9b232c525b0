/*
 * Adapts LeaderboardApi calls to the gateway interface, unwrapping each response's data field so
 * callers get the payload itself or an error on the Single; the download call passes through
 * unwrapped.
 */
package com.welvotix.sequispro.android.leaderboard

import io.reactivex.rxjava3.core.Single

import okhttp3.ResponseBody

import retrofit2.Response

class LeaderboardApiGatewayImpl(
    private val api: LeaderboardApi,
) : LeaderboardApiGateway {
    override fun getLeaderboardDataType(): Single<List<GetLeaderboardDataTypeResponse>> {
        return api.getDataTypes().map {
            // A missing data field becomes a KotlinNullPointerException, delivered as onError
            // rather than an empty list.
            it.data ?: throw KotlinNullPointerException()
        }
    }

    override fun getLeaderboardPeriod(): Single<GetLeaderboardPeriodResponse> {
        // Periods are always requested with the fixed value "monthly".
        return api.getPeriods("monthly").map {
            it.data ?: throw KotlinNullPointerException()
        }
    }

    override fun getLeaderboardList(period: String?, dataType: String?, sortBy: String): Single<GetLeaderboardListResponse> {
        return api.getLists(period, dataType, sortBy).map {
            it.data ?: throw KotlinNullPointerException()
        }
    }

    override fun downloadLists(period: String?, dataType: String?, sortBy: String?): Single<Response<ResponseBody>> {
        return api.downloadLists(period, dataType, sortBy)
    }
}
