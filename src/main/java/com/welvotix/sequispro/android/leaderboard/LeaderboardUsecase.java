package com.welvotix.sequispro.android.leaderboard;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

/**
 * Unlike the gateway, sorting is a LeaderboardSortBy here, and getLists also takes a search term.
 */
public interface LeaderboardUsecase {
    Single getDataTypes();
    Single getPeriods();
    SingleFlatMapCompletable getLists(String period, String dataType, LeaderboardSortBy sortBy, String search);
    Single downloadLists(String period, String dataType, LeaderboardSortBy sortBy);
}
