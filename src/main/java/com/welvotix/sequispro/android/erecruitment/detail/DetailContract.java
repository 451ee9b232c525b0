/*
 * Final class with no members for the detail feature.
 */
package com.welvotix.sequispro.android.erecruitment.detail;

public final class DetailContract {

}
