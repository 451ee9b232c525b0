/*
 * An empty final class with no fields, constants or methods.
 */
package com.welvotix.sequispro.android.aep;

public final class EventAttendType {
}
