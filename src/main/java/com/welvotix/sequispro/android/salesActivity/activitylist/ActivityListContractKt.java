/*
 * Final class with no declared members; it holds no state or behaviour.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist;

public final class ActivityListContractKt {
}
