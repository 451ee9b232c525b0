package com.welvotix.sequispro.android.leaderboard.index;

import io.reactivex.rxjava3.core.Observable;

/**
 * Callers send intents to dispatch and observe LeaderboardIndexState values through listen.
 */
public interface LeaderboardIndexViewModel {
    Observable<LeaderboardIndexState> listen();
    void dispatch(LeaderboardIndexIntent intent);
}
