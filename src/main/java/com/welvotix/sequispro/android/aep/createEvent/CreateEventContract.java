/*
 * Empty final class that declares no members, state or behaviour.
 */
package com.welvotix.sequispro.android.aep.createEvent;

public final class CreateEventContract {
}
