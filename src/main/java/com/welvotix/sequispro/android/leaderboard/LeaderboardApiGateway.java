/*
 * Leaderboard calls without the response envelope types of the API, so data types arrive as a
 * plain list. getLeaderboardPeriod takes no data type, unlike getPeriods.
 */
package com.welvotix.sequispro.android.leaderboard;

import io.reactivex.rxjava3.core.Single;
import java.util.List;
import okhttp3.ResponseBody;
import retrofit2.Response;

public interface LeaderboardApiGateway {
    Single<List<GetLeaderboardDataTypeResponse>> getLeaderboardDataType();
    Single<GetLeaderboardPeriodResponse> getLeaderboardPeriod();
    Single<GetLeaderboardListResponse> getLeaderboardList(String period, String dataType, String sortBy);
    Single<Response<ResponseBody>> downloadLists(String period, String dataType, String sortBy);
}
