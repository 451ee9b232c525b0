/*
 * Empty final class with no members and no behaviour.
 */
package com.welvotix.sequispro.android.leaderboard;

public final class LeaderboardUtil {
}
