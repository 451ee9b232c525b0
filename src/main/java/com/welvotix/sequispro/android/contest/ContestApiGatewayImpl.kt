/*
 * Unwraps AgencyApi responses into Singles of their payloads: each method maps the response
 * envelope to its data (or data.attributes for detail), and a missing payload throws
 * KotlinNullPointerException inside map, which RxJava delivers as the Single's error.
 */
package com.welvotix.sequispro.android.contest

import com.welvotix.sequispro.android.core.server.AgencyApi
import io.reactivex.rxjava3.core.Single

class ContestApiGatewayImpl(
    private val agencyApi: AgencyApi
): ContestApiGateway {

    override fun getContestDetail(id: String): Single<GetContestDetailResponse> {

        val result = agencyApi.getContestDetail(id)
            .map {
                // Both data and its attributes must be non-null; a null at either level fails the
                // Single.
                it.data?.attributes ?: throw KotlinNullPointerException()
            }

        return result
    }

    override fun getContestListUpcoming(): Single<List<GetContestListResponse>> {

        val result = agencyApi.getUpcomingContests()
            .map {
                // Only a null list fails here; an empty list passes through as a successful
                // result.
                it.data ?: throw KotlinNullPointerException()
            }

        return result
    }

    override fun getContestListOnGoing(): Single<List<GetContestListResponse>> {

        val result = agencyApi.getOngoingContests()
            .map {
                it.data ?: throw KotlinNullPointerException()
            }

        return result
    }

    override fun getContestListFinished(): Single<List<GetContestListResponse>> {

        val result = agencyApi.getFinishedContests()
            .map {
                it.data ?: throw KotlinNullPointerException()
            }

        return result
    }

}
