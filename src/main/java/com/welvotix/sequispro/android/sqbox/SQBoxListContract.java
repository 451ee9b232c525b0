/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.welvotix.sequispro.android.sqbox;

public final class SQBoxListContract {
}
