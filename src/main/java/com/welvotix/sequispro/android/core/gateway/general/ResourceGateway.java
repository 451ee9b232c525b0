/*
 * Looks up string resources by id, optionally formatted with the given arguments.
 */
package com.welvotix.sequispro.android.core.gateway.general;

public interface ResourceGateway {

    String getFormattedString(int resId, Object... args);

    String getString(int resId);
}
