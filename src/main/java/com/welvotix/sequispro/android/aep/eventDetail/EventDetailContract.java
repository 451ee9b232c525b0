/*
 * Empty final class that declares no members, state or behaviour.
 */
package com.welvotix.sequispro.android.aep.eventDetail;

public final class EventDetailContract {
}
