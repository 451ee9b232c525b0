package com.welvotix.sequispro.android.core.util;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import com.welvotix.sequispro.android.theme.SequisProColor;

import java.util.Map;

import p0.u_2;

public final class NotificationCategoryUtil {

    /**
     * Declared as Object but always holds the Map built in the static block, so readers must cast
     * it.
     */
    public static final Object categoryMap;

    public static long getCategoryColor(String category) {
        // Lookup is exact and case-sensitive: "SPAJ" misses "spaj". Null or unknown categories
        // fall back to LightYellow.
        u_2 color = (u_2) ((Map) categoryMap).get(category);
        return color != null ? color.a : SequisProColor.LightYellow;
    }

    static {
        // Keys must stay unique because a repeated key keeps only its last pair. Colours may
        // repeat, e.g. aep and my_activity.
        Pair[] pairs = new Pair[10];

        pairs[0] = new Pair("erecruitment",
                new u_2(SequisProColor.LightTeal));
        pairs[1] = new Pair("eflk",
                new u_2(SequisProColor.LightCyan));
        pairs[2] = new Pair("find_agent",
                new u_2(SequisProColor.LightBlue));
        pairs[3] = new Pair("aep",
                new u_2(SequisProColor.LightIndigo));
        pairs[4] = new Pair("other",
                new u_2(SequisProColor.Divider));
        pairs[5] = new Pair("spaj",
                new u_2(SequisProColor.LightRed));
        pairs[6] = new Pair("payment",
                new u_2(SequisProColor.LightGreen));
        pairs[7] = new Pair("sqbox",
                new u_2(SequisProColor.LightOrange));
        pairs[8] = new Pair("my_activity",
                new u_2(SequisProColor.LightIndigo));
        pairs[9] = new Pair("contest",
                new u_2(SequisProColor.LightTeal));

        categoryMap = MapsKt.mapOf(pairs);
    }
}
