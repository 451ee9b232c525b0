/*
 * Final class with no members.
 */
package com.welvotix.sequispro.android.fourbox;

public final class FourBoxConstant {}
