/*
 * Holds the arguments for one of two rendering calls and replays them when invoked, with
 * dispatchIndex, fixed by the constructor used, choosing the call. Index 0 passes modifier, a
 * leaderboard Data item and position to LeaderboardViewKt.renderLeaderboard. Index 1 passes
 * modifier, position and an image URL string to FinishedListKt.ImageWithTitle. payload is typed
 * Object so both shapes share one field, and it is cast back to the matching type on dispatch.
 */
package com.welvotix.sequispro.android.leaderboard;

import W.q;
import W.r_2;

import com.welvotix.sequispro.android.salesActivity.FinishedListKt;

import e9.e_2;

import i0.o_2;

public final class LeaderboardContentLambda implements e_2 {
    public final o_2 modifier;
    public final Object payload;
    public final int position;
    public final int changed;
    public final int dispatchIndex;

    public LeaderboardContentLambda(
            o_2 modifier,
            GetLeaderboardListResponse.Data item,
            int detail,
            int totalRevenue) {
        this.dispatchIndex = 0;
        this.modifier = modifier;
        this.payload = item;
        this.position = detail;
        this.changed = totalRevenue;
    }

    public LeaderboardContentLambda(
            int position,
            int changed,
            o_2 modifier,
            String imageUrl) {
        this.dispatchIndex = 1;
        this.modifier = modifier;
        this.position = position;
        this.payload = imageUrl;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int i = dispatchIndex;
        // changedArg is never read; only the stored changed value, with its low bit set by the OR
        // with 1, reaches the callee.
        q composer = (q) composerArg;
        switch (i) {
            case 0:
                int updatedChanged = r_2.Z(changed | 1);
                LeaderboardViewKt.renderLeaderboard(modifier, (GetLeaderboardListResponse.Data) payload, position, composer, updatedChanged);
                return R8.q.a;
            default:
                // The default branch covers index 1, the only other value the constructors assign.
                updatedChanged = r_2.Z(changed | 1);
                int imagePosition = position;
                String imageUrl = (String) payload;
                FinishedListKt.ImageWithTitle(modifier, imagePosition, imageUrl, composer, updatedChanged);
                return R8.q.a;
        }
    }
}
