/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.welvotix.sequispro.android.newmain;

public final class PKDUtil {
}
