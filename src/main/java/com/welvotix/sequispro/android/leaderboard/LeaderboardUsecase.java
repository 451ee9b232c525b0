/*
 * Leaderboard operations for callers. getLeaderboardPdf takes a filePath and returns a
 * Completable, so it reports only completion or an error, with no value.
 */
package com.welvotix.sequispro.android.leaderboard;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

/**
 * Unlike the gateway, sorting is a LeaderboardSortBy here.
 */
public interface LeaderboardUsecase {
    Single<List<GetLeaderboardDataTypeResponse>> getDataTypes();
    Single<GetLeaderboardPeriodResponse> getPeriods();
    Single<GetLeaderboardListResponse> getLeaderboardList(String period, String dataType, LeaderboardSortBy sortBy);
    Completable getLeaderboardPdf(String period, String dataType, LeaderboardSortBy sortBy, String filePath);
}
