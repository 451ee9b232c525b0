/*
 * Empty constant holder class with no fields or methods.
 */
package com.welvotix.sequispro.android.findlead.detail;

public final class FindLeadDetailConstant {
}
