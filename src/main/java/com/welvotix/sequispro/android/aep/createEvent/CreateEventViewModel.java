package com.welvotix.sequispro.android.aep.createEvent;

/**
 * Declares no methods, so implementers are bound by nothing here.
 */
public interface CreateEventViewModel {
}
