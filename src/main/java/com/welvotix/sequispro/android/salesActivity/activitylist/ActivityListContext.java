/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist;

public interface ActivityListContext {
}
