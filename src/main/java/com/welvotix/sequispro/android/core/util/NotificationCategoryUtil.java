package com.welvotix.sequispro.android.core.util;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import com.welvotix.sequispro.android.theme.SequisProColor;

import java.util.Map;

public final class NotificationCategoryUtil {

    /**
     * Declared as Object but always holds the Map built in the static block, so readers must cast
     * it.
     */
    public static final Object categoryMap;

    public static long getCategoryColor(String category) {
        // Lookup is exact and case-sensitive: "SPAJ" misses "spaj". Null or unknown categories
        // fall back to LightYellow.
        Long color = (Long) ((Map) categoryMap).get(category);
        return color != null ? color : SequisProColor.LightYellow;
    }

    static {
        // Keys must stay unique because a repeated key keeps only its last pair. Colours may
        // repeat, e.g. aep and my_activity.
        Pair[] pairs = new Pair[10];

        pairs[0] = new Pair("erecruitment", SequisProColor.LightTeal);
        pairs[1] = new Pair("eflk", SequisProColor.LightCyan);
        pairs[2] = new Pair("find_agent", SequisProColor.LightBlue);
        pairs[3] = new Pair("aep", SequisProColor.LightIndigo);
        pairs[4] = new Pair("other", SequisProColor.Divider);
        pairs[5] = new Pair("spaj", SequisProColor.LightRed);
        pairs[6] = new Pair("payment", SequisProColor.LightGreen);
        pairs[7] = new Pair("sqbox", SequisProColor.LightOrange);
        pairs[8] = new Pair("my_activity", SequisProColor.LightIndigo);
        pairs[9] = new Pair("contest", SequisProColor.LightTeal);

        categoryMap = MapsKt.mapOf(pairs);
    }
}
