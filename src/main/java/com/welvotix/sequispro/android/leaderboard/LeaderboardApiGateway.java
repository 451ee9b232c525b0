package com.welvotix.sequispro.android.leaderboard;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Returns mapped Singles. Unlike the API, getPeriods takes no data type here.
 */
public interface LeaderboardApiGateway {
    SingleMap getDataTypes();
    SingleMap getPeriods();
    SingleMap getLists(String period, String dataType, String sortBy);
    Single downloadLists(String period, String dataType, String sortBy);
}
