/*
 * Declares an empty final class with no fields, methods or nested types.
 */
package com.welvotix.sequispro.android.polisDetail;

public final class PolisDetailContract {
}
