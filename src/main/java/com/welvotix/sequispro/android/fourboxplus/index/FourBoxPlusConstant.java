/*
 * Declares an empty final class that holds no constants or members.
 */
package com.welvotix.sequispro.android.fourboxplus.index;

public final class FourBoxPlusConstant {
}
