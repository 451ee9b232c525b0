package com.welvotix.sequispro.android.erecruitment;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface ConfirmationListener {

}
