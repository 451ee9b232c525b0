package com.welvotix.sequispro.android.salesActivity;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface SalesActivityContext {

}
