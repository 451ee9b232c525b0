/*
 * Declares no methods, so an implementing class takes on no obligations.
 */
package com.welvotix.sequispro.android.erecruitment.detail;

public interface DetailViewModel {

}
