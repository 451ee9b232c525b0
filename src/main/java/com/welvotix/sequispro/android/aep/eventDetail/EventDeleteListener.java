/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.welvotix.sequispro.android.aep.eventDetail;

public interface EventDeleteListener {
}
