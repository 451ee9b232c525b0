/*
 * A final class that declares no fields or methods.
 */
package com.welvotix.sequispro.android.ruby.core.util;

public final class FCMUtil {
}
