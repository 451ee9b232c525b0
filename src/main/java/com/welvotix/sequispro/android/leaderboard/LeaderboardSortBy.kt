package com.welvotix.sequispro.android.leaderboard

/** How the leaderboard list is sorted; [value] is the server's "sorting" parameter. */
enum class LeaderboardSortBy(val value: String) {
    ACHIEVED_TARGET("achieved_target"),
}
