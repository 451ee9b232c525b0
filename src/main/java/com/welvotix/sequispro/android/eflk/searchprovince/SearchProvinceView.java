/*
 * Marker interface for the province search view that declares no methods.
 */
package com.welvotix.sequispro.android.eflk.searchprovince;

public interface SearchProvinceView {

}
