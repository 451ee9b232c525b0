/*
 * Marker interface for the city search view that declares no methods.
 */
package com.welvotix.sequispro.android.eflk.searchcity;

public interface SearchCityView {

}
